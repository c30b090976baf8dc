/*
 * Resolves strings marked with a leading "!". Unmarked text returns unchanged, cached results are
 * reused, and otherwise a length-prefixed part goes through Translator and the result is cached.
 * Errors return the input with "[td]" prepended.
 */
package com.tencent.mm.sdk.cache;

import unnamed.Translator;

public final class StringResolver
{
  private Translator translator;
  private StringCache<String, String> translatorCache;
  
  public final String resolve(String text)
  {
    String body;
    try
    {
      if (!text.startsWith("!")) {
        return text;
      }
      if (this.translatorCache.contains(text)) {
        return this.translatorCache.get(text);
      }
      body = text.substring(1);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return "[td]" + text;
    }
    try
    {
      // body is "<length>@<encoded part of that length><plain rest>"
      String[] parts = body.split("@");
      if (parts.length > 1)
      {
        String lengthPrefix = parts[0];
        int length = Integer.valueOf(parts[0]);
        // For "!3@abcxyz", "abc" is translated and "xyz" appended; the encoded part may itself
        // contain "@".
        String encoded = body.substring(lengthPrefix.length() + 1, lengthPrefix.length() + 1 + length);
        String rest = body.substring(lengthPrefix.length() + 1 + length);
        String result = this.translator.translate(encoded) + rest;
        this.translatorCache.put(text, result);
        return result;
      }
      // A body without "@" is returned uncached.
      return body;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return "[td]" + body;
    }
  }
}
