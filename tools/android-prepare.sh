#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks each AAR that Maven copied to target/aars,
# puts its classes into target/classes, links the app's resources with theirs through Debian's aapt
# into one R for every R package the code imports, and writes the file through which Robolectric
# finds the packaged resources, the manifest and the assets.
# Arguments: the build directory (default target/), the folder of AARs (default its aars/).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$base/target}
aars=${2:-$t/aars}
framework=/usr/share/android-framework-res/framework-res.apk
# R packages that the app's code imports; all of them share the app's table of ids.
app_packages=com.ixbetia.ble:com.ixbetia.image_picker:com.ixbetia.offset_calculator:com.ixbetia.country:com.ixbetia.toolbox:com.ixbetia.www.kantaivideo:com.ixbetia.z3a.common:com.ixbetia.zplcommon:com.astuetz.pagerslidingtabstrip:net.micode.fileexplorer:com.rnfs:com.ixbetia.videoplayer:com.ixbetia.sharelibrary

mkdir -p "$t/classes" "$t/aar" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
extra=$app_packages
res_args=(-S "$base/src/main/res")
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*' >/dev/null 2>&1 || true
    # aapt (version 1) knows <item type="id">, not aapt2's <id> tag
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    touch "$dir"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && extra=$extra:$pkg
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/app-resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app-resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.ixbetia.eagle
PROPS
