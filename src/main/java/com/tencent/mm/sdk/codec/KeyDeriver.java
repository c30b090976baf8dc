/*
 * Joins prefix (skipped if null), value, suffix and a fixed string, keeps characters 1 to 8, and
 * returns Codec's encoding as bytes.
 */
package com.tencent.mm.sdk.codec;

import unnamed.Codec;

public final class KeyDeriver
{
  public static byte[] derive(String prefix, int value, String suffix)
  {
    StringBuffer buffer = new StringBuffer();
    if (prefix != null) {
      buffer.append(prefix);
    }
    String keySource = buffer.append(value).append(suffix).append("mMcShCsTr").toString().substring(1, 9);
    return Codec.encode(keySource.getBytes()).getBytes();
  }
}
