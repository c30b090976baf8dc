/*
 * Carries one HTTP request's settings and result for BaseRequest. Callers fill in the URL,
 * headers, params, body, content type and gzip flag through setters, and the overridden getters
 * hand back those same references. The setters store the given maps and arrays without copying
 * them, so any later change the caller makes shows through the getters.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public final class HttpRequest extends BaseRequest {
    Map<String, String> requestHead = null;
    private String ipdnsName = "";
    String url = "";
    byte[] body = null;
    byte[] response = null;
    /**
     * Only markFinished sets this to true, and nothing here resets it, so an instance reports
     * finished for good once it has been marked.
     */
    boolean finished = false;
    String contentType = null;
    Map<String, String> params = null;
    /**
     * This stays false until enableGzip is called, and nothing in this class turns it back off.
     */
    boolean gzipEnabled = false;

    public HttpRequest(Context context, RequestOptions options) {
        super(context, options);
    }

    public final void markFinished() {
        this.finished = true;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void setParams(Map<String, String> params) {
        this.params = params;
    }

    public final void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public final byte[] getBody() {
        return this.body;
    }

    public final void enableGzip() {
        this.gzipEnabled = true;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setRequestHead(Map<String, String> head) {
        this.requestHead = head;
    }

    @Override
    public final boolean isFinished() {
        return this.finished;
    }

    @Override
    public final byte[] getResponse() {
        return this.response;
    }

    @Override
    public final String getContentType() {
        return this.contentType;
    }

    @Override
    protected final boolean isGzipEnabled() {
        return this.gzipEnabled;
    }

    @Override
    protected final String getIPDNSName() {
        return this.ipdnsName;
    }

    @Override
    public final Map<String, String> getParams() {
        return this.params;
    }

    @Override
    public final Map<String, String> getRequestHead() {
        return this.requestHead;
    }

    @Override
    public final String getURL() {
        return this.url;
    }
}
