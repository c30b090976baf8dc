#!/usr/bin/env bash
# Installs react-native-fbsdk's Android module (com.facebook.reactnative.androidsdk, FBSDKPackage)
# into the local Maven repository as com.facebook.react:react-native-fbsdk. No registry serves it
# built: the npm package ships its Java sources, so they are compiled here against React Native and
# the Facebook SDK that pom.xml takes. 0.10.3 is the version whose FBSDKPackage takes the app's
# CallbackManager. Run after tools/fetch-react-native.sh (which calls it); does nothing when installed.
set -euo pipefail
v=${1:-0.10.3}
rn=0.63.4
fb=7.1.0
local_repo=${MAVEN_LOCAL_REPO:-$HOME/.m2/repository}
[ -f "$local_repo/com/facebook/react/react-native-fbsdk/$v/react-native-fbsdk-$v.jar" ] && exit 0
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
# what its sources compile against: Android, React Native, the Facebook SDK, fragment, support annotations
deps="org.robolectric:android-all:15-robolectric-14663667-2 com.android.support:support-annotations:27.0.2
  androidx.fragment:fragment:1.3.6:aar com.facebook.react:react-native:$rn:aar"
for m in core common login share; do deps="$deps com.facebook.android:facebook-$m:$fb:aar"; done
cp=""
for a in $deps; do
  IFS=: read -r g n ver type <<<"$a"
  type=${type:-jar}
  f=$local_repo/${g//.//}/$n/$ver/$n-$ver.$type
  [ -f "$f" ] || mvn -B -q dependency:get -Dartifact="$a" -Dtransitive=false -Dmaven.repo.local="$local_repo"
  if [ "$type" = aar ]; then
    mkdir -p "$tmp/$n" && unzip -q -o "$f" classes.jar -d "$tmp/$n"
    f=$tmp/$n/classes.jar
  fi
  cp=$cp:$f
done
(cd "$tmp" && npm pack --silent "react-native-fbsdk@$v" >/dev/null && tar xzf "react-native-fbsdk-$v.tgz" package/android/src)
mkdir -p "$tmp/classes"
javac -nowarn -proc:none --release 17 -encoding UTF-8 -d "$tmp/classes" -cp "${cp#:}" \
  $(find "$tmp/package/android/src/main/java" -name '*.java')
jar cf "$tmp/react-native-fbsdk-$v.jar" -C "$tmp/classes" .
mvn -B -q install:install-file -Dfile="$tmp/react-native-fbsdk-$v.jar" -DgroupId=com.facebook.react \
  -DartifactId=react-native-fbsdk -Dversion="$v" -Dpackaging=jar -DgeneratePom=true -DlocalRepositoryPath="$local_repo"
