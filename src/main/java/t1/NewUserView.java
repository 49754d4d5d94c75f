/*
 * View contract through which a presenter delivers the new-user status reply.
 */
package t1;

import com.melmevio.lesiter.base.mvp.BaseView;

import o1.NewUserStatus;

public interface NewUserView extends BaseView {

    void showNewUserStatus(NewUserStatus status);
}
