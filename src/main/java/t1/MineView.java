/*
 * View contract that declares nothing of its own beyond BaseView.
 */
package t1;

import com.melmevio.lesiter.base.mvp.BaseView;

public interface MineView extends BaseView {
}
