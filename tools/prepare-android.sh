#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AAR libraries' classes on the class paths,
# makes R with aapt from the app's and the libraries' resources, writes the resources package and
# the test_config.properties that Robolectric loads, and compiles the native library.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt $T/lib

unpack() { # aar, classes folder
  local name dir
  name=$(basename "$1" .aar)
  dir=$T/aar-unpacked/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}

res_args=()
packages=()
for aar in $T/aar/main/*.aar; do
  unpack "$aar" $T/classes
  dir=$T/aar-unpacked/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 reads neither aapt2's short id form, nor formats on android: attrs in styleables,
    # nor a forward reference to an id without "+".
    find "$dir/res" -name '*.xml' -exec perl -0pi -e '
      s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g;
      s/"\@id\//"\@+id\//g if $ARGV =~ m{/layout[^/]*/};
    ' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && packages+=("$pkg")
done
for aar in $T/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/aapt --extra-packages "$extra" -F $T/resources.ap_

root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_custom_package=com.wowmaker.translator.bn_en
EOF

JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  -o $T/lib/libnative-lib.so src/main/cpp/native-lib.c
