/*
 * Static helpers that each look up the InputMethodManager for the given context through
 * SystemServiceUtil and ask it to show, hide or toggle the soft keyboard.
 */
package s70;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltelin.driver.util.SystemServiceUtil;

public class KeyboardUtil {

    public static void showKeyboard(Context context , View view){
        InputMethodManager im = (InputMethodManager) SystemServiceUtil.getSystemService(
                context,
                Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not coming directly from the user.
        im.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }


    public static void hideKeyboard(Context context, View view){
        InputMethodManager im = (InputMethodManager) SystemServiceUtil.getSystemService(
                context,
                Context.INPUT_METHOD_SERVICE);
        // Hiding is keyed on the view's window token. HIDE_NOT_ALWAYS leaves a keyboard that was
        // opened with SHOW_FORCED on screen.
        im.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * 切换键盘显示与关闭
     */
    public static void toggleKeyboard(Context context){
        InputMethodManager im = (InputMethodManager) SystemServiceUtil.getSystemService(
                context,
                Context.INPUT_METHOD_SERVICE);
        // A show flag of 0 together with HIDE_NOT_ALWAYS; whether this shows or hides depends on
        // the keyboard's current state.
        im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
