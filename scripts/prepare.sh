#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. unpacks each AAR that copy-dependencies put in BUILD/aar-files into BUILD/aar/<name>/ and its
#     classes.jar (and libs/*.jar) into BUILD/classes, so that both compilers and the tests see them;
#  2. runs Debian's aapt over src/main/res and the AARs' res: R for the app and every library package
#     (final ids) into BUILD/src, and BUILD/resources.ap_ (with src/main/assets) for Robolectric;
#  3. copies the sources of src/main/java and stubs/ into BUILD/src, leaving out the files listed in
#     NOT_BUILT (one path a line, relative to the repo; "none" builds everything);
#  4. writes com/android/tools/test_config.properties, through which Robolectric finds the resources.
set -euo pipefail
B=$1 NOT_BUILT=$2
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/aar" "$B/classes" "$B/test-classes/com/android/tools"

# 1. AARs
for f in "$B"/aar-files/*.aar; do
  d="$B/aar/$(basename "$f" .aar)"
  [ -f "$d/.done" ] && continue
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$B/classes"
  done
  touch "$d/.done"
done

# 2. aapt
rm -rf "$B/src" && mkdir -p "$B/src"
res=(-S "$ROOT/src/main/res") pkgs=com.lihang:com.jk.fufeicommon:com.luck.picture.lib
for d in "$B"/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=":$p"
done
assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$B/src" -F "$B/resources.ap_" --extra-packages "$pkgs"

# 3. sources
(cd "$ROOT" && find src/main/java stubs -type f \( -name '*.java' -o -name '*.kt' \) 2>/dev/null | sort) |
  if [ "$NOT_BUILT" = none ]; then cat; else grep -vxFf <(grep -v '^#' "$NOT_BUILT" | sed '/^$/d') || true; fi |
  while IFS= read -r f; do
    rel=${f#src/main/java/}; rel=${rel#stubs/}
    mkdir -p "$B/src/$(dirname "$rel")" && cp "$ROOT/$f" "$B/src/$rel"
  done

# 4. Robolectric's view of the resources
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$B/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.braredor.photo.photorestoration
EOF
