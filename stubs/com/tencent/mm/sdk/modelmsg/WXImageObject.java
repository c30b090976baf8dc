// Stand-in for WeChat's old open SDK (com.tencent.mm.sdk): an image shared by its file path.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    public void setImagePath(String path) {
        imagePath = path;
    }
}
