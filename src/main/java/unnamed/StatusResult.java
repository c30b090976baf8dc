/*
 * Pairs an integer code with an optional payload; the one-argument constructor leaves payload
 * null.
 */
package unnamed;

public class StatusResult {

    public int code;

    public Object payload;

    public StatusResult(int code) {
        this.code = code;
    }

    public StatusResult(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }
}
