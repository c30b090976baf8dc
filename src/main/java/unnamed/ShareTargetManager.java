package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShareTargetManager {
    /**
     * Simple class name, used as the log tag in filterTargets.
     */
    private final String className = getClass().getSimpleName();
    private static ShareTargetManager instance;
    /**
     * Known targets keyed by activity name only; a later resolve result with the same name
     * replaces an earlier one.
     */
    private Map<String, ShareTarget> activityMap = new HashMap<>();
    private List<ShareTarget> shareTargets = new ArrayList<>();
    private List<ShareTarget> resolvedTargets = new ArrayList<>();

    private ShareTargetManager() {

    }

    public static ShareTargetManager getInstance() {
        if (instance == null) {
            instance = new ShareTargetManager();
        }
        return instance;
    }

    public void queryShareTargets(Context context) {
        // Clearing first keeps repeated queries from piling up entries in the three collections.
        clearTargets();

        final Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("image/*");
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);

        // Every resolved activity becomes a ShareTarget in resolvedTargets before filtering, so
        // getResolvedTargets also holds apps outside the known set.
        for (ResolveInfo info : activities) {
            resolvedTargets.add(new ShareTarget(info, false));
        }

        filterTargets(resolvedTargets);
    }

    /**
     * Appends the three activities checked below in this order, each only if the last query put it
     * in activityMap; called twice without clearing shareTargets, it adds them twice.
     */
    public void addGlobalTargets() {
        if (activityMap.get("com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias") != null) {
            shareTargets.add(activityMap.get("com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias"));
        }

        if (activityMap.get("com.instagram.android.activity.ShareHandlerActivity") != null) {
            shareTargets.add(activityMap.get("com.instagram.android.activity.ShareHandlerActivity"));
        }

        if (activityMap.get("com.twitter.android.composer.ComposerActivity") != null) {
            shareTargets.add(activityMap.get("com.twitter.android.composer.ComposerActivity"));
        }
    }

    /**
     * Appends ShareImgUI, then ShareToTimeLineUI, then ComposerDispatchActivity, then
     * EditActivity, each only when present in activityMap.
     */
    public void addChinaTargets() {
            if (activityMap.get("com.tencent.mm.ui.tools.ShareImgUI") != null) {
            shareTargets.add(activityMap.get("com.tencent.mm.ui.tools.ShareImgUI"));
        }
        if(activityMap.get("com.tencent.mm.ui.tools.ShareToTimeLineUI") != null) {
            shareTargets.add(activityMap.get("com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        }

        if (activityMap.get("com.sina.weibo.composerinde.ComposerDispatchActivity") != null) {
            shareTargets.add(activityMap.get("com.sina.weibo.composerinde.ComposerDispatchActivity"));
        }
        if (activityMap.get("com.sina.weibo.EditActivity") != null) {
            shareTargets.add(activityMap.get("com.sina.weibo.EditActivity"));
        }
    }

    // Only the first three share targets are compared; the first one with the same package decides.
    public boolean isDuplicateTarget(ShareTarget target) {
        // Example: if index 1 has package com.instagram.android, a candidate in that package
        // returns true when its activity name equals index 1's name or starts with
        // com.google.android, else false; a package first seen at index 3 or later gives false.
        for (int i = 0; i < shareTargets.size() && i < 3; i++) {
            if(shareTargets.get(i).resolveInfo.activityInfo.packageName.equals(target.resolveInfo.activityInfo.packageName)) {
                return shareTargets.get(i).resolveInfo.activityInfo.name.equals(target.resolveInfo.activityInfo.name) ||
                        target.resolveInfo.activityInfo.name.startsWith("com.google.android");
            }
        }
        return false;
    }

    /**
     * The com.evernote and com.tencent.mobileqq pairs are accepted into activityMap, but neither
     * addGlobalTargets nor addChinaTargets reads them, so they never reach shareTargets.
     */
    private void filterTargets(List<ShareTarget> list) {
        for (int i = 0; i < list.size(); i++) {
            ActivityInfo activityInfo = list.get(i).resolveInfo.activityInfo;
            Logger.log(className, "activity info package name = %s; name = %s", activityInfo.packageName, activityInfo.name);
            if ((activityInfo.packageName.equals("com.facebook.katana")
                    && activityInfo.name.equals("com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias"))
                    || (activityInfo.packageName.equals("com.instagram.android")
                    && activityInfo.name.equals("com.instagram.android.activity.ShareHandlerActivity"))
                    || (activityInfo.packageName.equals("com.twitter.android")
                    && activityInfo.name.equals("com.twitter.android.composer.ComposerActivity"))
                    || (activityInfo.packageName.equals("com.evernote")
                    && activityInfo.name.equals("com.evernote.clipper.ClipActivity"))
                    || (activityInfo.packageName.equals("com.tencent.mm")
                    && activityInfo.name.equals("com.tencent.mm.ui.tools.ShareImgUI"))
                    || (activityInfo.packageName.equals("com.tencent.mm")
                    && activityInfo.name.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI"))
                    || (activityInfo.packageName.equals("com.tencent.mobileqq")
                    && activityInfo.name.equals("com.tencent.mobileqq.activity.JumpActivity"))
                    || (activityInfo.packageName.equals("com.sina.weibo")
                    && activityInfo.name.equals("com.sina.weibo.EditActivity"))
                    || (activityInfo.packageName.equals("com.sina.weibo")
                    && activityInfo.name.equals("com.sina.weibo.composerinde.ComposerDispatchActivity"))) {
                // Only exact package-and-name pairs from the list above are stored; a matching
                // package with any other activity name is skipped.
                activityMap.put(activityInfo.name, list.get(i));
            }
        }
    }

    /**
     * Returns the label for one of the known pairs and the empty string for anything else; some
     * labels are read from string resources through the application context, the rest are
     * literals.
     */
    public String getAppLabel(String packageName, String activityName) {
        if (packageName.equals("com.facebook.katana")
                && activityName.equals("com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias")) {
            return "Facebook";
        }
        if (packageName.equals("com.instagram.android")
                && activityName.equals("com.instagram.android.activity.ShareHandlerActivity")) {
            return "Instagram";
        }
        if (packageName.equals("com.twitter.android")
                && activityName.equals("com.twitter.android.composer.ComposerActivity")) {
            return "Twitter";
        }
        if (packageName.equals("com.evernote")
                && activityName.equals("com.evernote.clipper.ClipActivity")) {
            return "印象笔记";
        }
        if (packageName.equals("com.tencent.mm")
                && activityName.equals("com.tencent.mm.ui.tools.ShareImgUI")) {
            return ZeppApplication.getAppContext().getString(R.string.str_common_wechat);
        }

        if (packageName.equals("com.tencent.mm")
                && activityName.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
            return "朋友圈";
        }

        if (packageName.equals("com.tencent.mobileqq")
                && activityName.equals("com.tencent.mobileqq.activity.JumpActivity")) {
            return "QQ";
        }

        // The negated test routes the EditActivity pair to the else branch; both that pair and
        // ComposerDispatchActivity get the same s_weibo string, while any other activity in that
        // package falls through to the empty string.
        if (!packageName.equals("com.sina.weibo") || !activityName.equals("com.sina.weibo.EditActivity")) {
            if (packageName.equals("com.sina.weibo")  && activityName.equals("com.sina.weibo.composerinde.ComposerDispatchActivity")) {
                return ZeppApplication.getAppContext().getString(com.ixbetia.eagle.R.string.s_weibo);
            }
        } else {
            return ZeppApplication.getAppContext().getString(com.ixbetia.eagle.R.string.s_weibo);
        }
        return "";
    }

    public void clearTargets() {
        // Empties all three collections, so getShareTargets afterwards returns an empty list until
        // the next query.
        activityMap.clear();
        shareTargets.clear();
        resolvedTargets.clear();
    }

    /**
     * Rebuilds the shared list from the last query on every call, so repeat calls give the same
     * targets. The Simplified Chinese locale puts
     * the China targets first, and the returned list is the live field.
     */
    public List<ShareTarget> getShareTargets() {
        shareTargets.clear();
        // Only an exact match with Locale.SIMPLIFIED_CHINESE counts; a Chinese locale with another
        // country or variant takes the else order.
        if (Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE)) {
            addChinaTargets();
            addGlobalTargets();
        } else {
            addGlobalTargets();
            addChinaTargets();
        }
        return shareTargets;
    }

    public List<ShareTarget> getResolvedTargets() {
        // The live list is returned, so a later queryShareTargets or clearTargets changes what the
        // caller holds.
        return resolvedTargets;
    }
}
