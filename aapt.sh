#!/bin/sh
# Runs in generate-sources (after dependency:copy-dependencies put the AARs in target/aars):
# unzips each AAR, puts its classes.jar into target/classes (javac's and surefire's class path),
# patches what Debian's aapt (v1, API 29) can't read, and runs aapt over app + library res
# -> target/generated-sources/r/**/R.java and target/resources.ap_ (Robolectric's android_resource_apk).
set -e
T=$(pwd)/target
rm -rf "$T/aar" "$T/res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"

patch_res() {
  # aapt2-only syntax: <id name=".."/> (lifecycle 2.3, savedstate 1.1), a format on an android:
  # attr (constraintlayout 2.x), a fraction in <dimen> (material 1.6 m3_fab_corner_size 30%)
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+name="android:#<attr name="android:#g' \
    -e 's#(<attr[[:space:]]+name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  # aapt v1 wants an id to exist before "@id/x" names it (forward references in layouts)
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
}

cp -r src/main/res "$T/res" && patch_res "$T/res"
# com.ads.control (the in-house ads helper) keeps its resources in the app's res
RES=""; PKGS="com.ads.control"
for f in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  mkdir -p "$d" && (cd "$d" && jar xf "$f")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$T/classes" && jar xf "$j"); fi
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  patch_res "$d/res"
  RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # androidx.recyclerview.R is hand-written in src/main/java: aapt must not generate it
  [ "$p" = androidx.recyclerview ] || PKGS="$PKGS${PKGS:+:}$p"
done
rm -rf "$T/classes/META-INF"
# first -S wins (app before libraries); --max-res-version drops material's -v31 dynamic colors
aapt package -f -m --auto-add-overlay --max-res-version 29 \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S "$T/res" $RES \
  --extra-packages "$PKGS" -J "$T/generated-sources/r" -F "$T/resources.ap_"
