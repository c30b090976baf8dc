// Stand-in for Yoga's JNI layer (com.facebook.yoga.YogaNative), the C++ flexbox layout engine
// that React Native's UI manager drives. libyoga can't load on this host and the engine is not
// rebuilt: nodes and configs get Java handles, setters are taken and dropped, and every layout
// read gives Yoga's zero/undefined answer, so the Java side of React Native runs without layout.
package com.facebook.yoga;

public class YogaNative {
  /**
   * Handles count up from 1 and are shared by configs and nodes, where Yoga hands back native
   * pointers; the free calls release nothing, so no handle is reused.
   */
  private static long sNextHandle = 1;

  private static synchronized long nextHandle() {
    return sNextHandle++;
  }

  static long jni_YGConfigNewJNI() { return nextHandle(); }
  static void jni_YGConfigFreeJNI(long a0) { }
  static void jni_YGConfigSetExperimentalFeatureEnabledJNI(long a0, int a1, boolean a2) { }
  static void jni_YGConfigSetUseWebDefaultsJNI(long a0, boolean a1) { }
  static void jni_YGConfigSetPrintTreeFlagJNI(long a0, boolean a1) { }
  static void jni_YGConfigSetPointScaleFactorJNI(long a0, float a1) { }
  static void jni_YGConfigSetUseLegacyStretchBehaviourJNI(long a0, boolean a1) { }
  static void jni_YGConfigSetShouldDiffLayoutWithoutLegacyStretchBehaviourJNI(long a0, boolean a1) { }
  static void jni_YGConfigSetLoggerJNI(long a0, com.facebook.yoga.YogaLogger a1) { }
  static long jni_YGNodeNewJNI() { return nextHandle(); }
  static long jni_YGNodeNewWithConfigJNI(long a0) { return nextHandle(); }
  static void jni_YGNodeFreeJNI(long a0) { }
  static void jni_YGNodeResetJNI(long a0) { }
  static void jni_YGNodeInsertChildJNI(long a0, long a1, int a2) { }
  static void jni_YGNodeSwapChildJNI(long a0, long a1, int a2) { }
  static void jni_YGNodeSetIsReferenceBaselineJNI(long a0, boolean a1) { }
  static boolean jni_YGNodeIsReferenceBaselineJNI(long a0) { return false; }
  static void jni_YGNodeClearChildrenJNI(long a0) { }
  static void jni_YGNodeRemoveChildJNI(long a0, long a1) { }
  static void jni_YGNodeCalculateLayoutJNI(long a0, float a1, float a2, long[] a3, com.facebook.yoga.YogaNodeJNIBase[] a4) { }
  static void jni_YGNodeMarkDirtyJNI(long a0) { }
  static void jni_YGNodeMarkDirtyAndPropogateToDescendantsJNI(long a0) { }
  /**
   * This stub always returns false, where Yoga reports a node as dirty once its style or children
   * change, until layout runs.
   */
  static boolean jni_YGNodeIsDirtyJNI(long a0) { return false; }
  static void jni_YGNodeCopyStyleJNI(long a0, long a1) { }
  static int jni_YGNodeStyleGetDirectionJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetDirectionJNI(long a0, int a1) { }
  static int jni_YGNodeStyleGetFlexDirectionJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetFlexDirectionJNI(long a0, int a1) { }
  static int jni_YGNodeStyleGetJustifyContentJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetJustifyContentJNI(long a0, int a1) { }
  /**
   * This stub gives 0 (auto); Yoga's default for alignItems is stretch, and its default for
   * alignContent, below, is flex-start.
   */
  static int jni_YGNodeStyleGetAlignItemsJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetAlignItemsJNI(long a0, int a1) { }
  static int jni_YGNodeStyleGetAlignSelfJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetAlignSelfJNI(long a0, int a1) { }
  static int jni_YGNodeStyleGetAlignContentJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetAlignContentJNI(long a0, int a1) { }
  static int jni_YGNodeStyleGetPositionTypeJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetPositionTypeJNI(long a0, int a1) { }
  static int jni_YGNodeStyleGetFlexWrapJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetFlexWrapJNI(long a0, int a1) { }
  static int jni_YGNodeStyleGetOverflowJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetOverflowJNI(long a0, int a1) { }
  static int jni_YGNodeStyleGetDisplayJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetDisplayJNI(long a0, int a1) { }
  static float jni_YGNodeStyleGetFlexJNI(long a0) { return Float.NaN; }
  static void jni_YGNodeStyleSetFlexJNI(long a0, float a1) { }
  /**
   * NaN here for flexGrow and flexShrink alike; Yoga gives 0 for an unset flexGrow, and 0 for
   * flexShrink (1 with web defaults).
   */
  static float jni_YGNodeStyleGetFlexGrowJNI(long a0) { return Float.NaN; }
  static void jni_YGNodeStyleSetFlexGrowJNI(long a0, float a1) { }
  static float jni_YGNodeStyleGetFlexShrinkJNI(long a0) { return Float.NaN; }
  static void jni_YGNodeStyleSetFlexShrinkJNI(long a0, float a1) { }
  static long jni_YGNodeStyleGetFlexBasisJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetFlexBasisJNI(long a0, float a1) { }
  static void jni_YGNodeStyleSetFlexBasisPercentJNI(long a0, float a1) { }
  static void jni_YGNodeStyleSetFlexBasisAutoJNI(long a0) { }
  static long jni_YGNodeStyleGetMarginJNI(long a0, int a1) { return 0; }
  static void jni_YGNodeStyleSetMarginJNI(long a0, int a1, float a2) { }
  static void jni_YGNodeStyleSetMarginPercentJNI(long a0, int a1, float a2) { }
  static void jni_YGNodeStyleSetMarginAutoJNI(long a0, int a1) { }
  static long jni_YGNodeStyleGetPaddingJNI(long a0, int a1) { return 0; }
  static void jni_YGNodeStyleSetPaddingJNI(long a0, int a1, float a2) { }
  static void jni_YGNodeStyleSetPaddingPercentJNI(long a0, int a1, float a2) { }
  static float jni_YGNodeStyleGetBorderJNI(long a0, int a1) { return Float.NaN; }
  static void jni_YGNodeStyleSetBorderJNI(long a0, int a1, float a2) { }
  static long jni_YGNodeStyleGetPositionJNI(long a0, int a1) { return 0; }
  static void jni_YGNodeStyleSetPositionJNI(long a0, int a1, float a2) { }
  static void jni_YGNodeStyleSetPositionPercentJNI(long a0, int a1, float a2) { }
  static long jni_YGNodeStyleGetWidthJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetWidthJNI(long a0, float a1) { }
  static void jni_YGNodeStyleSetWidthPercentJNI(long a0, float a1) { }
  static void jni_YGNodeStyleSetWidthAutoJNI(long a0) { }
  static long jni_YGNodeStyleGetHeightJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetHeightJNI(long a0, float a1) { }
  static void jni_YGNodeStyleSetHeightPercentJNI(long a0, float a1) { }
  static void jni_YGNodeStyleSetHeightAutoJNI(long a0) { }
  static long jni_YGNodeStyleGetMinWidthJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetMinWidthJNI(long a0, float a1) { }
  static void jni_YGNodeStyleSetMinWidthPercentJNI(long a0, float a1) { }
  static long jni_YGNodeStyleGetMinHeightJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetMinHeightJNI(long a0, float a1) { }
  static void jni_YGNodeStyleSetMinHeightPercentJNI(long a0, float a1) { }
  static long jni_YGNodeStyleGetMaxWidthJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetMaxWidthJNI(long a0, float a1) { }
  static void jni_YGNodeStyleSetMaxWidthPercentJNI(long a0, float a1) { }
  static long jni_YGNodeStyleGetMaxHeightJNI(long a0) { return 0; }
  static void jni_YGNodeStyleSetMaxHeightJNI(long a0, float a1) { }
  static void jni_YGNodeStyleSetMaxHeightPercentJNI(long a0, float a1) { }
  static float jni_YGNodeStyleGetAspectRatioJNI(long a0) { return Float.NaN; }
  static void jni_YGNodeStyleSetAspectRatioJNI(long a0, float a1) { }
  static void jni_YGNodeSetHasMeasureFuncJNI(long a0, boolean a1) { }
  static void jni_YGNodeSetHasBaselineFuncJNI(long a0, boolean a1) { }
  static void jni_YGNodePrintJNI(long a0) { }
  static void jni_YGNodeSetStyleInputsJNI(long a0, float[] a1, int a2) { }
  /**
   * The new handle carries nothing over, where Yoga's clone copies the source node's style and
   * children.
   */
  static long jni_YGNodeCloneJNI(long a0) { return nextHandle(); }
}
