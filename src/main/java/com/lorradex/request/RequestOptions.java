/*
 * Holds the settings of one request as public mutable fields, read through plain getters and
 * changed either directly or through a few setters. Construction fixes only name and category;
 * every other field starts at the Java default or at its initializer, so callers fill in what they
 * need before the object is used. Setters that return this can be chained, while the void ones
 * cannot. The protocol setter turns an int code into the protocol type through that type's
 * fromValue method, and a Response can be attached afterwards through setResponse.
 */
package com.lorradex.request;

import androidx.annotation.NonNull;

import app.usercenter2.WeChatBindReporter;

import com.lorradex.meta.ClassInfo;

@ClassInfo(value = {0, 1, 1211, 104})
public class RequestOptions {

    /**
     * 链接协议
     */
    public WeChatBindReporter protocol;

    /**
     * 链接主机
     */
    public String host;

    /**
     * 请求路径
     */
    public String path;

    /**
     * 可接受的内容类型
     */
    public String accept;

    /**
     * 接口链接
     */
    public String url;

    /**
     * 语言
     */
    public String language;

    /**
     * 重试次数
     */
    public int retries;

    /**
     * 代理地址
     */
    public String proxy;

    /**
     * 是否是安全链接
     */
    public boolean secure;

    /**
     * 来源
     */
    public String origin;

    /**
     * 接口版本号
     */
    public int version;

    /**
     * 请求参数字符集
     */
    public String charset;

    /**
     * 接口别称
     */
    public String title;

    /**
     * 接口名称
     */
    public String name;

    /**
     * 接口tag
     */
    public String tag;

    /**
     * 内容类型
     */
    public String contentType;

    /**
     * 查询参数
     */
    public String query;

    /**
     * Referer
     */
    public String referer;

    /**
     * 请求超时
     */
    public int timeout;

    /**
     * 请求提交方法
     */
    public String method;

    /**
     * 异步标记
     */
    public boolean async;

    /**
     * 是否允许重定向
     */
    public boolean allowRedirect = true;

    /**
     * 是否保持链接
     */
    public boolean keepAlive = true;

    /**
     * 调试模式
     */
    public boolean debug = true;

    /**
     * 是否可用
     */
    public boolean enabled = true;

    /**
     * 索引
     */
    public int index = 0;

    /**
     * User-Agent
     */
    public String userAgent;

    /**
     * cookie
     */
    public String cookie;

    /**
     * 参数信息，请求提交信息
     */
    public LoginStatTracker payload;
    // Stored by the constructor; no setter changes it, only direct field assignment.
    public String category;
    // Has a getter but no setter, so only direct field assignment gives it a value; it starts as
    // null.
    public String body;
    // Starts false; setCached sets it and returns this.
    public boolean cached;
    // Stays null until setResponse or a direct assignment stores one.
    public Response response;

    // The first argument is stored in name, not url, so getUrl returns null until the url field is
    // set directly; @NonNull only annotates, and both values are kept as given.
    public RequestOptions(@NonNull String url, @NonNull String category) {
        this.name = url;
        this.category = category;
    }

    public String getPath() {
        return this.path;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isSecure() {
        return this.secure;
    }

    public WeChatBindReporter getProtocol() {
        return this.protocol;
    }

    public boolean isKeepAlive() {
        return this.keepAlive;
    }

    public String getHost() {
        return this.host;
    }

    public String getCharset() {
        return this.charset;
    }

    public int getIndex() {
        return this.index;
    }

    public String getUrl() {
        return this.url;
    }

    public String getMethod() {
        return this.method;
    }

    public boolean isCached() {
        return this.cached;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getProxy() {
        return this.proxy;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getReferer() {
        return this.referer;
    }

    public String getQuery() {
        return this.query;
    }

    public boolean isAsync() {
        return this.async;
    }

    public String getTag() {
        return this.tag;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public LoginStatTracker getPayload() {
        return this.payload;
    }

    public int getVersion() {
        return this.version;
    }

    public String getCookie() {
        return this.cookie;
    }

    public String getBody() {
        return this.body;
    }

    public int getRetries() {
        return this.retries;
    }

    public String getTitle() {
        return this.title;
    }

    public String getCategory() {
        return this.category;
    }

    public String getName() {
        return this.name;
    }

    public Response getResponse() {
        return this.response;
    }

    public String getAccept() {
        return this.accept;
    }

    public String getOrigin() {
        return this.origin;
    }

    public String getContentType() {
        return this.contentType;
    }

    // enabled starts true, so a call with false is what turns the request off.
    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    // Maps the int code through the protocol type's fromValue, so the result for an unknown code
    // depends on that method; returns this, allowing chains such as
    // setProtocol(code).setSecure(true).setCached(false).
    public RequestOptions setProtocol(int protocolCode) {
        this.protocol = WeChatBindReporter.fromValue(protocolCode);
        return this;
    }

    // Replaces the default 0 and returns this for chaining.
    @NonNull
    public RequestOptions setIndex(int index) {
        this.index = index;
        return this;
    }

    // keepAlive starts true; like the other void setters, this one cannot be chained.
    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setAllowRedirect(boolean allowRedirect) {
        this.allowRedirect = allowRedirect;
    }

    // debug also starts true, so new options run in debug mode until this is called with false.
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public RequestOptions setSecure(boolean secure) {
        this.secure = secure;
        return this;
    }

    public RequestOptions setCached(boolean cached) {
        this.cached = cached;
        return this;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
