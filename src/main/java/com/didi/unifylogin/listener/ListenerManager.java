/*
 * Keeps the login module's callbacks in static state, so every caller that loads this class shares
 * one registry. There are two kinds of storage. Five event kinds (logout, token, login, business
 * login, login jump) can have many subscribers, each kept in a ConcurrentLinkedQueue with add,
 * remove and get methods. Twenty other kinds hold a single instance, with set and get methods.
 * Every field is public, so code can also read or replace a slot or queue directly without going
 * through these methods.
 */
package com.didi.unifylogin.listener;

import com.didi.unifylogin.listener.LoginListeners.BizLoginListener;
import com.didi.unifylogin.listener.LoginListeners.CancelAccFinishListener;
import com.didi.unifylogin.listener.LoginListeners.CustomStateFragment;
import com.didi.unifylogin.listener.LoginListeners.ExtraInfoListener;
import com.didi.unifylogin.listener.LoginListeners.FaceListener;
import com.didi.unifylogin.listener.LoginListeners.GetParamsListener;
import com.didi.unifylogin.listener.LoginListeners.GlobalizationListener;
import com.didi.unifylogin.listener.LoginListeners.GuidePermissionsDelegate;
import com.didi.unifylogin.listener.LoginListeners.LoadingViewListener;
import com.didi.unifylogin.listener.LoginListeners.LocationListener;
import com.didi.unifylogin.listener.LoginListeners.LoginBaseActivityDelegate;
import com.didi.unifylogin.listener.LoginListeners.LoginInterceptor;
import com.didi.unifylogin.listener.LoginListeners.LoginJumpListener;
import com.didi.unifylogin.listener.LoginListeners.LoginListener;
import com.didi.unifylogin.listener.LoginListeners.LoginOutListener;
import com.didi.unifylogin.listener.LoginListeners.ModifyEmailListener;
import com.didi.unifylogin.listener.LoginListeners.ModifyPasswordListener;
import com.didi.unifylogin.listener.LoginListeners.MultiFactorListener;
import com.didi.unifylogin.listener.LoginListeners.PrivacyListener;
import com.didi.unifylogin.listener.LoginListeners.RefreshTicketInvalidListener;
import com.didi.unifylogin.listener.LoginListeners.SetCellListener;
import com.didi.unifylogin.listener.LoginListeners.TokenListener;
import com.didi.unifylogin.listener.LoginListeners.VerifyCodeListener;
import com.didi.unifylogin.listener.LoginListeners.WebViewListener;
import com.didi.unifylogin.listener.LoginListeners.WhatsAppListener;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 *@description loginListener等等管理集合
 */
public class ListenerManager {

    /**
     * ConcurrentLinkedQueue lets one thread add or remove subscribers while another iterates. Its
     * iterator is weakly consistent and does not throw ConcurrentModificationException. The queue
     * rejects null elements, so adding null throws NullPointerException.
     */
    public static ConcurrentLinkedQueue<LoginOutListener> loginOutListeners = new ConcurrentLinkedQueue<>();

    /**
     * Subscribers for token events; the add, remove and get methods below all work on this same
     * queue instance.
     */
    public static ConcurrentLinkedQueue<TokenListener> tokenListeners = new ConcurrentLinkedQueue<>();

    /**
     * Login subscribers, kept in the order they were added, which is the order an iterator returns
     * them.
     */
    public static ConcurrentLinkedQueue<LoginListener> loginListeners = new ConcurrentLinkedQueue<>();

    /**
     * Business login subscribers, held separately from the plain login queue above.
     */
    public static ConcurrentLinkedQueue<BizLoginListener> bizLoginListeners = new ConcurrentLinkedQueue<>();

    /**
     * Login jump subscribers; the same threading and null rules apply as for the other queues.
     */
    public static ConcurrentLinkedQueue<LoginJumpListener> loginJumpListeners = new ConcurrentLinkedQueue<>();

    /**
     * Each of these twenty slots holds at most one instance. A slot is null until its setter runs,
     * and a later set replaces the earlier holder without any notice to it.
     */
    public static WebViewListener                      webViewListener;
    public static FaceListener                         faceListener;
    public static ModifyPasswordListener               modifyPasswordListener;
    public static ModifyEmailListener                  modifyEmailListener;
    public static GetParamsListener                    getParamsListener;
    public static GlobalizationListener                globalizationListener;
    public static VerifyCodeListener                   verifyCodeListener;
    public static SetCellListener                      setCellListener;
    public static MultiFactorListener                  multiFactorListener;
    public static WhatsAppListener                     whatsAppListener;
    public static CancelAccFinishListener              cancelAccFinishListener;
    public static CustomStateFragment                  customStateFragment;
    public static RefreshTicketInvalidListener         refreshTicketInvalidListener;
    public static LoginInterceptor                     loginInterceptor;
    public static LocationListener locationListener;
    public static ExtraInfoListener                    extraInfoListener;
    public static GuidePermissionsDelegate             guidePermissionsDelegate;
    public static LoginBaseActivityDelegate            loginBaseActivityDelegate;
    public static LoadingViewListener                  loadingViewListener;
    public static PrivacyListener                      privacyListener;

    /**
     * Passing null clears the slot. After that, the getter returns null, so callers of the getter
     * must handle null.
     */
    public static void setGetParamsListener(GetParamsListener listener) {
        getParamsListener = listener;
    }

    /**
     * Returns whatever was last stored in the slot, whether by this setter or by a direct field
     * write.
     */
    public static GetParamsListener getGetParamsListener() {
        return getParamsListener;
    }

    public static void setGuidePermissionsDelegate(GuidePermissionsDelegate delegate) {
        guidePermissionsDelegate = delegate;
    }

    public static GuidePermissionsDelegate getGuidePermissionsDelegate() {
        return guidePermissionsDelegate;
    }

    public static void setWebViewListener(WebViewListener listener) {
        webViewListener = listener;
    }

    public static WebViewListener getWebViewListener() {
        return webViewListener;
    }

    public static void setFaceListener(FaceListener listener) {
        faceListener = listener;
    }

    public static FaceListener getFaceListener() {
        return faceListener;
    }

    public static void setMultiFactorListener(MultiFactorListener listener) {
        multiFactorListener = listener;
    }

    public static MultiFactorListener getMultiFactorListener() {
        return multiFactorListener;
    }

    public static void setCancelAccFinishListener(CancelAccFinishListener listener) {
        cancelAccFinishListener = listener;
    }

    public static CancelAccFinishListener getCancelAccFinishListener() {
        return cancelAccFinishListener;
    }

    public static void setWhatsAppListener(WhatsAppListener listener) {
        whatsAppListener = listener;
    }

    public static WhatsAppListener getWhatsAppListener() {
        return whatsAppListener;
    }

    public static void setModifyPasswordListener(ModifyPasswordListener listener) {
        modifyPasswordListener = listener;
    }

    public static ModifyPasswordListener getModifyPasswordListener() {
        return modifyPasswordListener;
    }

    public static void setModifyEmailListener(ModifyEmailListener listener) {
        modifyEmailListener = listener;
    }

    public static ModifyEmailListener getModifyEmailListener() {
        return modifyEmailListener;
    }

    public static void setGlobalizationListener(GlobalizationListener listener) {
        globalizationListener = listener;
    }

    public static GlobalizationListener getGlobalizationListener() {
        return globalizationListener;
    }

    public static void setVerifyCodeListener(VerifyCodeListener listener) {
        verifyCodeListener = listener;
    }

    public static VerifyCodeListener getVerifyCodeListener() {
        return verifyCodeListener;
    }

    public static void setCustomStateFragment(CustomStateFragment fragment) {
        customStateFragment = fragment;
    }

    public static CustomStateFragment getCustomStateFragment() {
        return customStateFragment;
    }

    public static void setRefreshTicketInvalidListener(RefreshTicketInvalidListener listener) {
        refreshTicketInvalidListener = listener;
    }

    public static RefreshTicketInvalidListener getRefreshTicketInvalidListener() {
        return refreshTicketInvalidListener;
    }

    public static void setLoginInterceptor(LoginInterceptor interceptor) {
        loginInterceptor = interceptor;
    }

    public static LoginInterceptor getLoginInterceptor() {
        return loginInterceptor;
    }

    public static void setSetCellListener(SetCellListener listener) {
        setCellListener = listener;
    }

    public static SetCellListener getSetCellListener() {
        return setCellListener;
    }

    public static void setExtraInfoListener(ExtraInfoListener listener) {
        extraInfoListener = listener;
    }

    public static ExtraInfoListener getExtraInfoListener() {
        return extraInfoListener;
    }

    public static void setLocationListener(LocationListener listener) {
        locationListener = listener;
    }

    public static LocationListener getLocationListener() {
        return locationListener;
    }

    public static void setLoginBaseActivityDelegate(LoginBaseActivityDelegate delegate) {
        loginBaseActivityDelegate = delegate;
    }

    public static LoginBaseActivityDelegate getLoginBaseActivityDelegate() {
        return loginBaseActivityDelegate;
    }

    public static LoadingViewListener getLoadingViewListener() {
        return loadingViewListener;
    }

    /**
     * The parameter has the same name as the field, so the class name is needed to assign the
     * static field rather than the parameter itself.
     */
    public static void setLoadingViewListener(LoadingViewListener loadingViewListener) {
        ListenerManager.loadingViewListener = loadingViewListener;
    }

    public static void setPrivacyListener(PrivacyListener listener) {
        privacyListener = listener;
    }

    public static PrivacyListener getPrivacyListener() {
        return privacyListener;
    }

    /**
     * Duplicates are allowed, so adding the same listener twice stores two entries, and anything
     * iterating the queue reaches it twice. A null listener throws NullPointerException.
     */
    public static void addLoginListener(LoginListener listener) {
        loginListeners.add(listener);
    }

    /**
     * Removes one matching entry found by equals. If the listener was added twice, one entry
     * remains. Removing a listener that is absent does nothing, and the boolean result of remove
     * is dropped.
     */
    public static void removeLoginListener(LoginListener listener) {
        loginListeners.remove(listener);
    }

    public static void addBizLoginListener(BizLoginListener listener) {
        bizLoginListeners.add(listener);
    }

    public static void removeBizLoginListener(BizLoginListener listener) {
        bizLoginListeners.remove(listener);
    }

    /**
     * Adds to the jump queue with the same rules as addLoginListener, including duplicate entries
     * and rejection of null.
     */
    public static void addLoginJumpListener(LoginJumpListener listener) {
        loginJumpListeners.add(listener);
    }

    public static void removeLoginJumpListener(LoginJumpListener listener) {
        loginJumpListeners.remove(listener);
    }

    public static void addLoginOutListener(LoginOutListener listener) {
        loginOutListeners.add(listener);
    }

    /**
     * Removes only one entry per call, so a listener added twice needs two calls to be fully
     * removed.
     */
    public static void removeLoginOutListener(LoginOutListener listener) {
        loginOutListeners.remove(listener);
    }

    public static void addTokenListener(TokenListener listener) {
        tokenListeners.add(listener);
    }

    public static void removeTokenListener(TokenListener listener) {
        tokenListeners.remove(listener);
    }

    /**
     * Returns the live queue, not a copy. A caller iterating it sees adds and removes made at the
     * same time by other threads, and can change the shared registry directly.
     */
    public static ConcurrentLinkedQueue<LoginListener> getLoginListeners() {
        return loginListeners;
    }

    public static ConcurrentLinkedQueue<BizLoginListener> getBizLoginListeners() {
        return bizLoginListeners;
    }

    public static ConcurrentLinkedQueue<LoginJumpListener> getLoginJumpListeners() {
        return loginJumpListeners;
    }

    public static ConcurrentLinkedQueue<LoginOutListener> getLoginOutListeners() {
        return loginOutListeners;
    }

    /**
     * Like the other queue getters, this hands out the shared token queue itself, so changes made
     * through it affect every user.
     */
    public static ConcurrentLinkedQueue<TokenListener> getTokenListeners() {
        return tokenListeners;
    }
}
