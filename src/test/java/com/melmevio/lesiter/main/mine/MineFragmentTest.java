/*
 * Checks the screens reached from the mine tab and from the startup statement dialog. openRow
 * launches the main activity, switches the bottom bar to that tab and idles so the tab's views
 * exist. It then clicks a row and returns the activity that openStarted hands back. assertWebPage
 * checks such a page's type and title, and the URL its WebView last loaded.
 */
package com.melmevio.lesiter.main.mine;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.chenqibanbu.four.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melmevio.lesiter.activity.AboutusActivity;
import com.melmevio.lesiter.activity.FeedbackActivity;
import com.melmevio.lesiter.base.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.melmevio.lesiter.Support.click;
import static com.melmevio.lesiter.Support.dialog;
import static com.melmevio.lesiter.Support.idle;
import static com.melmevio.lesiter.Support.launch;
import static com.melmevio.lesiter.Support.launchAccepted;
import static com.melmevio.lesiter.Support.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Each call launches a new main activity, so two rows opened in one test do not share a
     * screen.
     */
    private static Activity openRow(int row) throws Exception {
        Activity main = launchAccepted().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomView)).setSelectedItemId(R.id.action_mine);
        idle();
        click(main.findViewById(row));
        return openStarted();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertWebPage(Activity page, String title, String url) {
        assertTrue(page instanceof BaseWebViewActivity);
        assertEquals(title, text(page, R.id.tv_title));
        // getLastLoadedUrl comes from Robolectric's WebView shadow, which records loadUrl calls
        // without fetching the page.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void feedbackRefusesEmptyTextAndClosesOnSubmit() throws Exception {
        Activity feedback = openRow(R.id.ll_feedback);
        assertTrue(feedback instanceof FeedbackActivity);
        // Submitting with the field empty only shows a toast; the activity stays open.
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("计步很准");
        // Any non-empty text lets submit finish the activity.
        click(feedback.findViewById(R.id.btn_submit));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() throws Exception {
        Activity about = openRow(R.id.ll_about_us);
        assertTrue(about instanceof AboutusActivity);
        assertEquals("版本 1.0.0", text(about, R.id.tv_version));
        ArrayList<View> name = new ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case, so
        // exactly one view in the window may show the app name.
        about.getWindow().getDecorView().findViewsWithText(name, "运动计步", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, name.size());
    }

    @Test
    public void agreementRowsOpenTheirWebPages() throws Exception {
        assertWebPage(openRow(R.id.ll_user_statement), "服务协议", "https://static.app.example/h5/app/agreement.html");
        assertWebPage(openRow(R.id.ll_privacy_protocol), "隐私政策", "https://static.app.example/h5/app/privacy.html");
    }

    @Test
    public void statementLinksOpenTheSamePages() throws Exception {
        // launch() leaves the statement dialog showing; its tv_desc carries the two links as
        // ClickableSpans.
        launch();
        TextView desc = dialog().findViewById(R.id.tv_desc);
        ClickableSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Span order is not relied on: the title of each opened page picks which URL it must have
        // loaded.
        for (ClickableSpan link : links) {
            link.onClick(desc);
            Activity page = openStarted();
            String title = text(page, R.id.tv_title);
            assertEquals(title.equals("服务协议") ? "https://static.example/h5/app/agreement.html"
                    : "https://static.example/h5/app/privacy.html",
                    shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }
}
