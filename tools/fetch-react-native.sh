#!/usr/bin/env bash
# Installs React Native's Android library (com.facebook.react:react-native, its AAR and POM) into the
# local Maven repository. Maven Central serves it only up to 0.20; the npm package of react-native
# ships the Maven artifact in its android/ folder, so it is taken from there with npm.
# Run before Maven (.ci/run does); it does nothing when the version is already installed.
# It then installs react-native-fbsdk the same way (tools/fetch-react-native-fbsdk.sh).
set -euo pipefail
v=${1:-0.63.4}
local_repo=${MAVEN_LOCAL_REPO:-$HOME/.m2/repository}
[ -f "$local_repo/com/facebook/react/react-native/$v/react-native-$v.aar" ] && exec bash "$(dirname "$0")/fetch-react-native-fbsdk.sh"
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
(cd "$tmp" && npm pack --silent "react-native@$v" >/dev/null && tar xzf "react-native-$v.tgz" "package/android/com/facebook/react/react-native/$v")
d=$tmp/package/android/com/facebook/react/react-native/$v
mvn -B -q install:install-file -Dfile="$d/react-native-$v.aar" -DpomFile="$d/react-native-$v.pom" \
  -Dpackaging=aar -DlocalRepositoryPath="$local_repo"
bash "$(dirname "$0")/fetch-react-native-fbsdk.sh"
