/*
 * Screen-state callbacks for the loading, content, empty and error states, plus a text error
 * message.
 */
package com.cyvetia.happycall.base;

public interface BaseView {

    /**
     * 加载过程中的方法
     */
    void stateLoading();

    /**
     * 加载正确返回結果呈現的方法
     */
    void stateMain();

    /**
     * 加载结果为空呈现的方法
     */
    void stateEmpty();

    /**
     * 加载出现异常呈现的方法
     */
    void stateError();

    void showErrorMsg(String msg);

}
