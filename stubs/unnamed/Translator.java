// Stands in for the WeChat SDK's string translator type that its StringResolver holds. Only the
// type is given: nothing in the app sets or implements one, so no hidden text is decoded.
package unnamed;

public interface Translator {
    String translate(String encoded);
}
