// Stand-in for the React Native library packages that GolfReactNativeHost registers under the short
// names a code shrinker gave them (v, cbi, cgz, ccn, cco, q, cii, agm, cik, cil, cms, l, ccm, cie,
// chy). Nothing in the tree or its names tells which libraries they were, so each stands here as a
// package that adds no native modules and no view managers.
package unnamed;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class ShrunkReactPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}

class v extends ShrunkReactPackage {}
class cbi extends ShrunkReactPackage {}
class cgz extends ShrunkReactPackage {}
class ccn extends ShrunkReactPackage {}
class cco extends ShrunkReactPackage {}
class q extends ShrunkReactPackage {}
class cii extends ShrunkReactPackage {}
class agm extends ShrunkReactPackage {}
class cik extends ShrunkReactPackage {}
class cil extends ShrunkReactPackage {}
class cms extends ShrunkReactPackage {}
class l extends ShrunkReactPackage {}
class ccm extends ShrunkReactPackage {}
class cie extends ShrunkReactPackage {}
class chy extends ShrunkReactPackage {}
