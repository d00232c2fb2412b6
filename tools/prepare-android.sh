#!/usr/bin/env bash
# Maven's generate-sources step for this Android app (Maven knows no AARs and no Android resources):
#  1. unpacks each AAR that copy-dependencies put in target/aars: its classes into target/aar-classes,
#     which starts each build's target/classes (no class of an earlier build stays), and its res/
#     (patched for Debian's aapt 1) beside it;
#  2. writes the placeholder art and font copies of tools/placeholders.txt under target/generated,
#     and compiles src/main/res with them and the libraries' res into target/resources.ap_ and R classes for the
#     app and every library package (target/generated-sources/r);
#  3. copies src/main/java, less the files named in excluded-sources.txt, to target/src-main, the
#     source root of both compilers;
#  4. empties target/test-classes (no test class of an earlier build stays) and writes the
#     test_config.properties through which Robolectric finds the manifest, res and assets.
set -euo pipefail
base=$(cd "${1:-.}" && pwd)
t=$(mkdir -p "${2:-$base/target}" && cd "${2:-$base/target}" && pwd)
mkdir -p "$t/aar-classes" "$t/aar" "$t/generated-sources/r"

pkgs=()
resdirs=()
for a in "$t"/aars/*.aar; do
  [ -e "$a" ] || continue
  n=$(basename "$a" .aar)
  d="$t/aar/$n"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$t/aar-classes" || true
    done
    if [ -d "$d/res" ]; then
      # aapt 1 knows no <id name=".."/> and no format on a redeclared android: attr.
      find "$d/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"\s*/>#<attr name="\1"/>#g'
    fi
    touch "$d/.done"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resdirs+=(-S "$d/res")
    pkgs+=("$p")
  fi
done

rm -rf "$t/classes"; cp -a "$t/aar-classes" "$t/classes"

if [ ! -f "$t/generated/.done" ] || [ "$base/tools/placeholders.txt" -nt "$t/generated/.done" ] \
   || [ "$base/tools/Placeholders.java" -nt "$t/generated/.done" ]; then
  rm -rf "$t/generated"; mkdir -p "$t/generated/res" "$t/generated/assets"
  java "$base/tools/Placeholders.java" "$base/tools/placeholders.txt" "$t/generated"
  touch "$t/generated/.done"
fi
rm -rf "$t/assets"; mkdir -p "$t/assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$t/assets/"
cp -r "$t/generated/assets/." "$t/assets/"

rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -S "$t/generated/res" "${resdirs[@]}" \
  -A "$t/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"

mkdir -p "$t/generated-sources/r/com/lorvevex/familyphotoframe"
cat > "$t/generated-sources/r/com/lorvevex/familyphotoframe/BuildConfig.java" <<JAVA
package com.lorvevex.familyphotoframe;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lorvevex.familyphotoframe";
}
JAVA

rm -rf "$t/src-main"; mkdir -p "$t/src-main"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > "$t/all-sources.txt"
grep -v '^\s*\(#\|$\)' "${3:-$base/excluded-sources.txt}" | sort > "$t/excluded.txt" || true
comm -23 "$t/all-sources.txt" "$t/excluded.txt" > "$t/included.txt"
tar -C "$base/src/main/java" -cf - -T "$t/included.txt" | tar -C "$t/src-main" -xf -

rm -rf "$t/test-classes"; mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.lorvevex.familyphotoframe
PROPS
