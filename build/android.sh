#!/usr/bin/env bash
# The Android part of the Maven build, which has no Android plug-in:
#   main: unpacks the AARs that maven-dependency-plugin copied, merges their classes into
#         target/classes, runs Debian's aapt over the app's and the AARs' resources (R classes and
#         the resource apk Robolectric loads), and compiles the app's JNI library for this machine.
#   test: merges the test-only AARs' classes into target/test-classes and tells Robolectric where
#         the resource apk and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "$2")
A=$T/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack <aar folder> <classes folder>
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$A/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

if [ "$1" = main ]; then
  unpack "$A/aars" "$T/classes"
  res=(-S src/main/res)
  packages=()
  rm -rf "$A/assets" "$A/r" && mkdir -p "$A/assets" "$A/r" "$A/native"
  for aar in "$A"/aars/*.aar; do
    dir="$A/aar/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ]; then
      # aapt v1 takes no <id name="x"/> inside values files.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[^/]*/>#<item name="\1" type="id"/>#g' {} +
      res+=(-S "$dir/res")
    fi
    if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$A/assets/"; fi
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  done
  extra=$(IFS=:; echo "${packages[*]}")
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    "${res[@]}" -A "$A/assets" -I "$FRAMEWORK" -J "$A/r" --extra-packages "$extra" \
    -F "$A/resources.ap_"
  JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -DBASE_URL="\"$3\"" -o "$A/native/libnative-lib.so" src/main/cpp/native-lib.c
else
  unpack "$A/test-aars" "$T/test-classes"
  mkdir -p "$T/test-classes"/com/android/tools
  cat > "$T/test-classes"/com/android/tools/test_config.properties <<EOF
android_resource_apk=$A/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.cytanex
EOF
fi
