#!/bin/bash
# Build step, run by Maven in generate-sources (pom.xml): unpacks the AARs that Maven resolved but
# leaves off the class path, and links the app's resources with theirs through Debian's aapt.
# Gives: the AARs' classes in target/classes (test-only ones in target/test-classes), R sources in
# target/generated-sources/r, the resource apk and the config with which Robolectric reads it.
set -euo pipefail
cd "$(dirname "$0")"
target=$PWD/target
res=(-S src/main/res)

unpack() { # $1: the AAR list from dependency:build-classpath, $2: where their classes go
  local aar dir
  for aar in $(tr ':' ' ' < "$1"); do
    dir=$target/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" "$2"
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$2"
    [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
  done
}
unpack "$target/aars-main.txt" "$target/classes"
unpack "$target/aars-test.txt" "$target/test-classes"

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.pribelor.punchinandout
EOF
