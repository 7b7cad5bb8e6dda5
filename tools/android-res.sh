#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs into
# target/aars/{main,test}. Produces:
#   target/aar/<group.artifact-version>/  each AAR unpacked (res/, AndroidManifest.xml, classes.jar, ...)
#   target/classes/                       classes.jar (+ libs/*.jar) of every main AAR -> compile + test class path
#   target/test-classes/                  classes.jar of every test-only AAR (androidx.test:monitor, ...)
#   target/generated-sources/r/           R.java for the app package and for every AAR package with resources
#   target/android/resources.ap_          compiled resources + binary manifest (+ assets), read by Robolectric
#   target/test-classes/com/android/tools/test_config.properties   tells Robolectric where that apk is
# Env: BASEDIR, BUILD_DIR (from the pom), AAPT (default aapt), FRAMEWORK_RES (default Debian's framework-res.apk),
#      NAMESPACE (package for R and the manifest when the manifest has no package=, as with AGP's `namespace`),
#      MIN_SDK / TARGET_SDK (inserted when the manifest has no <uses-sdk>, as with Gradle's defaultConfig)
# Needs: bash, sed, perl (Debian essentials), unzip (or falls back to the JDK's jar), aapt + android-framework-res.
set -euo pipefail
BASEDIR=${BASEDIR:?}; BUILD_DIR=${BUILD_DIR:?}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
SRC_MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=${RES:-$BASEDIR/src/main/res}
ASSETS=$BASEDIR/src/main/assets

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # zip dest
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi
}

# AAR resources are compiled by aapt2 against a newer SDK; Debian's aapt (1) is API 29. Rewrite, in place:
aapt1_fixup() {
  local res=$1
  # 1. values: <id name="x"/> -> <item type="id" name="x"/>;  <attr format=".." name="android:x"/> -> no format;
  #    <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction">
  find "$res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  # 2. layouts etc.: "@id/x" used before its "@+id/x" in the same file (aapt2 allows forward references)
  find "$res" -name '*.xml' ! -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  # 3. <macro name="m">v</macro> (aapt2 only, material >= 1.6-ish): substitute @macro/m by v, drop the macros
  if grep -rqs '<macro ' "$res"; then
    local tsv=$res/../macros.tsv
    perl -0777 -ne 'while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' \
      $(grep -rls '<macro ' "$res") > "$tsv"
    { grep -rlZ '@macro/' "$res" || true; } | MACROS=$tsv xargs -0 -r perl -i -pe '
      BEGIN { open(M, "<", $ENV{MACROS}) or die; while (<M>) { chomp; my ($k,$v) = split /\t/; $m{$k} = $v } }
      1 while s/\@macro\/(\w+)/exists $m{$1} ? $m{$1} : die "unknown macro $1\n"/ge'
    find "$res" -path '*/values*/*.xml' -exec perl -0777 -i -pe 's/[ \t]*<macro name="[^"]+">[^<]*<\/macro>\n?//g' {} +
  fi
  # 4. resource dirs qualified -v30 and up reference framework attrs/colors API 29 lacks: drop them
  #    (only material has them: color-v31, values-v31, values-v34 = dynamic colours, lost under Robolectric)
  find "$res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  # 5. android:lStar (API 31, core >= 1.7): in styleables make it an app attr literally named android_lStar, so
  #    R.styleable.ColorStateListItem_android_lStar still exists; usages android:lStar="x" -> app:lStar="x"
  #    (core's ColorStateListInflaterCompat falls back to the app attr lStar)
  find "$res" -path '*/values*/*.xml' -exec sed -i -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
  { grep -rls 'android:lStar=' "$res" || true; } | while read -r f; do
    grep -q 'xmlns:app=' "$f" || sed -i -e '0,/xmlns:android="[^"]*"/s##& xmlns:app="http://schemas.android.com/apk/res-auto"#' "$f"
    sed -i -e 's#android:lStar=#app:lStar=#g' "$f"
  done
}

UNPACKED=$BUILD_DIR/aar
OUT=$BUILD_DIR/android
GEN=$BUILD_DIR/generated-sources/r
APK=$OUT/resources.ap_
mkdir -p "$UNPACKED" "$OUT" "$BUILD_DIR/classes" "$BUILD_DIR/test-classes"

res_args=() pkgs=()
for scope in main test; do
  [ "$scope" = main ] && classes=$BUILD_DIR/classes || classes=$BUILD_DIR/test-classes
  for aar in "$BUILD_DIR"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$UNPACKED/$(basename "$aar" .aar)
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; extract "$aar" "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && extract "$j" "$classes"; done
      [ -d "$d/res" ] && aapt1_fixup "$d/res"
      touch "$d"
    fi
    # only main-scope AARs with a non-empty res/ take part in linking and get an R class
    if [ "$scope" = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res_args+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done

# the manifest aapt and Robolectric read: a copy with package= added when the source has none
MANIFEST=$OUT/AndroidManifest.xml
flat() { perl -0777 -pe 's/<!--.*?-->//gs; s/\s+/ /g' "$1"; }   # one line, no comments
if flat "$SRC_MANIFEST" | grep -q '<manifest[^>]* package='; then cp "$SRC_MANIFEST" "$MANIFEST"
else
  [ -n "${NAMESPACE:-}" ] || { echo "android-res.sh: manifest has no package=; set the namespace property" >&2; exit 1; }
  sed -e "0,/<manifest/s##<manifest package=\"$NAMESPACE\"#" "$SRC_MANIFEST" > "$MANIFEST"
fi
# <uses-sdk> goes into the copy itself, not only into aapt's flags: Robolectric reads targetSdkVersion from this file
sdk_args=(); flat "$MANIFEST" | grep -q '<uses-sdk' ||
  perl -0777 -i -pe 's#(<manifest\b[^>]*>)#$1\n    <uses-sdk android:minSdkVersion="'"${MIN_SDK:-21}"'" android:targetSdkVersion="'"${TARGET_SDK:-34}"'" />#' "$MANIFEST"

# up to date? (nothing under res/, assets/, the manifest, the AARs or this script newer than the apk)
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -z "$(find "$RES" "$SRC_MANIFEST" "$BUILD_DIR/aars" "$0" \
     $( [ -d "$ASSETS" ] && echo "$ASSETS") -newer "$APK" -print -quit)" ]; then
  echo "android-res.sh: resources up to date"
else
  # the app's own res/ gets the same rewrites, on a copy
  APP_RES=$OUT/res
  rm -rf "$APP_RES" "$GEN"; mkdir -p "$GEN"; cp -r "$RES" "$APP_RES"; aapt1_fixup "$APP_RES"
  asset_args=(); [ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")
  # R classes for the libraries: R_MODE=extra -> aapt --extra-packages writes a full copy of the merged R for
  # every library package (~50k lines each, 40 packages = 110 MB of Java, +8 s javac); R_MODE=stubs (default)
  # -> only the app's R is generated, its nested classes made non-final, and each library gets
  # `class R { static class attr extends <app>.R.attr {} ... }`: the JVM resolves getstatic through superclasses.
  extra_args=(); [ "${R_MODE:-stubs}" = extra ] && extra_args=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
  # -S order = precedence: app first, then the AARs; --auto-add-overlay lets later dirs add new resources
  cmd=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
       -M "$MANIFEST" "${sdk_args[@]}" -S "$APP_RES" "${res_args[@]}" "${asset_args[@]}"
       -I "$FRAMEWORK_RES"
       -J "$GEN" "${extra_args[@]}"
       -F "$APK.tmp")
  printf '%q ' "${cmd[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
  "${cmd[@]}" 2> >(grep -v "has no default translation" >&2)
  mv "$APK.tmp" "$APK"
  if [ "${R_MODE:-stubs}" != extra ]; then
    app_pkg=$(flat "$MANIFEST" | sed -n 's/.*<manifest[^>]* package="\([^"]*\)".*/\1/p')
    app_r=$GEN/${app_pkg//.//}/R.java
    sed -i -e 's/^\(  *\)public static final class /\1public static class /' "$app_r"
    inner=$(sed -n 's/^  *public static class \([a-z]*\) {.*/\1/p' "$app_r")
    for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
      [ "$pkg" = "$app_pkg" ] && continue
      mkdir -p "$GEN/${pkg//.//}"
      { echo "package $pkg;"; echo "public final class R {"
        for c in $inner; do echo "  public static class $c extends $app_pkg.R.$c {}"; done
        echo "}"; } > "$GEN/${pkg//.//}/R.java"
    done
  fi
  echo "android-res.sh: linked app res + ${#pkgs[@]} AAR res dirs; R for the app and ${#pkgs[@]} library packages (R_MODE=${R_MODE:-stubs})"
fi

# keys read by Robolectric 4.18.1 (org.robolectric.internal.DefaultManifestFactory);
# assets travel inside the apk (-A). Plain absolute paths are accepted (org.robolectric.res.Fs.fromUrl).
APP_PKG=$(flat "$MANIFEST" | sed -n 's/.*<manifest[^>]* package="\([^"]*\)".*/\1/p')
mkdir -p "$BUILD_DIR/test-classes/com/android/tools"
cat > "$BUILD_DIR/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PKG
PROPS
