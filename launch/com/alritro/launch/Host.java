/*
 * Drives the app inside Robolectric the way a device and its user would. The constructor launches
 * the manifest's launcher activity, and each later action (type, tap, js, back, pause, resume,
 * extend) ends in settle. settle runs queued main-looper work, pushes each newly started activity
 * onto the stack, pops finished ones and advances the clock to delayed posts until nothing is due
 * within five seconds. The controller stack and the count of toasts already returned are the state
 * all methods share; front, webView, url and dialog read the current screen from them, and report
 * prints it.
 */
package com.alritro.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quicksdk.Extend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part under Robolectric: starts the manifest's launcher activity, follows the
 * activities the app starts, lets time pass as on a device and acts as the user and the game page.
 */
public class Host {
    /**
     * How far past the current clock settle will advance to run delayed posts; a post due later is
     * left waiting and settle returns.
     */
    private static final Duration HORIZON = Duration.ofSeconds(5);

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers in launch order; the last one is the front activity and the only resumed one.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toastsSeen;

    /** Starts the launcher activity that the manifest names; time is not yet let pass. */
    public Host() {
        // Activities the launcher starts are picked up only when settle runs, as the launch test
        // sees SplashActivity before settling and MainActivity after.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            // The intent must name an explicit component, since its class is loaded by name; an
            // unknown class becomes IllegalStateException.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            // Keeps the device order: the old front is paused before the new activity is created,
            // started and resumed, and stopped only after.
            if (previous != null) {
                previous.pause();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
            if (previous != null) {
                previous.stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent, e);
        }
    }

    /** Runs the main looper's due and delayed posts and waits for other threads' work, until quiet. */
    public Host settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = android.os.SystemClock.uptimeMillis() + HORIZON.toMillis();
        // The cap of 1000 rounds keeps a page or timer that keeps posting work from hanging the
        // run.
        for (int round = 0; round < 1000; round++) {
            looper.idle();
            // Each started intent is launched in its own round, and the loop idles again so the
            // new activity's posts run before anything else is checked.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                launch(started);
            } else if (dropFinished()) {
                continue;
            } else if (timerRunning()) {
                sleep();
            } else {
                // With nothing else pending, the clock jumps to the next delayed post; zero means
                // none is queued. Example: at uptime 1000 the limit is 6000, so a post due at 4000
                // runs and one due at 7000 ends settle.
                Duration next = looper.getNextScheduledTaskTime();
                if (next.isZero() || next.toMillis() > end) {
                    return this;
                }
                looper.runToNextTask();
            }
        }
        return this;
    }

    /**
     * Pops the topmost finishing activity, at most one per call. Only the top one was resumed, so
     * only it needs pausing before stop and destroy; one lower down was stopped when something
     * launched over it.
     */
    private boolean dropFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                stack.remove(i);
                if (i == stack.size()) {
                    controller.pause();
                }
                controller.stop().destroy();
                return true;
            }
        }
        return false;
    }

    private static boolean timerRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getName().startsWith("Timer-")) {
                return true;
            }
        }
        return false;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public WebView webView() {
        Activity front = front();
        return front == null ? null : find(front.getWindow().getDecorView(), WebView.class, null);
    }

    public String url() {
        WebView webView = webView();
        return webView == null ? null : shadowOf(webView).getLastLoadedUrl();
    }

    public Dialog dialog() {
        // Only the most recent dialog counts, and only while showing; once it is dismissed this is
        // null even if an older dialog is still open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public Host type(String text) {
        find(dialog().getWindow().getDecorView(), EditText.class, null).setText(text);
        return this;
    }

    public Host tap(String text) {
        // The showing dialog is searched before the front activity, and text matches ignoring
        // case, so "Login" finds a button reading LOGIN.
        View view = dialog() == null ? null : find(dialog().getWindow().getDecorView(), TextView.class, text);
        if (view == null) {
            view = find(front().getWindow().getDecorView(), TextView.class, text);
        }
        if (view == null) {
            throw new IllegalArgumentException("nothing to tap reads " + text);
        }
        view.performClick();
        return settle();
    }

    /** Calls a method of the WebView's "micro" interface, as the game page does. */
    public Object js(String method, String json) throws Exception {
        Object micro = shadowOf(webView()).getJavascriptInterface("micro");
        if (micro == null) {
            throw new IllegalStateException("the page has no \"micro\" interface yet");
        }
        // Only public methods carrying the bridge annotation are callable; a no-argument method is
        // called without the JSON and any other gets it as its one argument. settle then runs what
        // the call posted to the UI thread.
        for (Method candidate : micro.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.isAnnotationPresent(JavascriptInterface.class)) {
                Object result = candidate.getParameterCount() == 0 ? candidate.invoke(micro) : candidate.invoke(micro, json);
                settle();
                return result;
            }
        }
        throw new IllegalArgumentException("micro has no method " + method);
    }

    public Host back() {
        Dialog dialog = dialog();
        // A back press is a down event then an up event; the showing dialog gets both if there is
        // one, otherwise the front activity.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) {
                dialog.dispatchKeyEvent(event);
            } else {
                front().dispatchKeyEvent(event);
            }
        }
        return settle();
    }

    public Host pause() {
        stack.get(stack.size() - 1).pause().stop();
        return settle();
    }

    public Host resume() {
        stack.get(stack.size() - 1).restart().resume();
        return settle();
    }

    /** Calls a QuickSDK extend function as the game would; 105 answers through a callback. */
    public Host extend(int code, List<Object> answers) {
        if (code == 105) {
            // Each value the callback receives is appended to the caller's list, so it is there
            // once settle returns.
            Extend.getInstance().callFunctionWithParamsCallBack(front(), code, answers::add);
        } else {
            Extend.getInstance().callFunction(front(), code);
        }
        return settle();
    }

    /** The toasts shown since the last call. */
    public List<String> newToasts() {
        // Slices the toast record from the saved count to its end. Example: five shown and three
        // seen returns the last two and sets the count to five. The text is read from the shadow's
        // private field.
        List<Toast> shown = shadowOf(app).getShownToasts();
        List<String> texts = new ArrayList<>();
        for (Toast toast : shown.subList(toastsSeen, shown.size())) {
            texts.add(ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        toastsSeen = shown.size();
        return texts;
    }

    public String report() {
        StringBuilder out = new StringBuilder();
        Activity front = front();
        out.append("activity: ").append(front == null ? "none" : front.getClass().getSimpleName()).append('\n');
        out.append("url: ").append(url()).append('\n');
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("dialog: ");
            if (dialog instanceof AlertDialog) {
                out.append(shadowOf((AlertDialog) dialog).getTitle()).append(" | ")
                        .append(shadowOf((AlertDialog) dialog).getMessage());
            }
            describe(dialog.getWindow().getDecorView(), out);
            out.append('\n');
        }
        // Reading toasts here consumes them, so a later newToasts or report sees only toasts shown
        // after this call.
        for (String toast : newToasts()) {
            out.append("toast: ").append(toast).append('\n');
        }
        return out.toString();
    }

    /**
     * Appends each visible field's text and button's label in tree order; a hidden view hides
     * everything under it.
     */
    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            out.append(" | field: \"").append(((EditText) view).getText()).append('"');
        } else if (view instanceof Button) {
            out.append(" | [").append(((Button) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Pre-order search returning the first match. Visibility is checked on each view alone, so a
     * hidden group's children are still searched. A non-null text is compared with getText, so it
     * goes only with a TextView type.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (view.getVisibility() == View.VISIBLE && type.isInstance(view)
                && (text == null || text.equalsIgnoreCase(String.valueOf(((TextView) view).getText())))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
