#!/usr/bin/env bash
# Makes AAR dependencies usable by a plain Maven build (kotlinc + javac + surefire/Robolectric)
# and compiles the Android resources with aapt (aapt1, Debian package "aapt").
#
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin:copy-dependencies
# (includeTypes=aar) has copied
#     compile/runtime-scope AARs -> target/aar-files/main/*.aar
#     test-scope AARs            -> target/aar-files/test/*.aar   (androidx.test:monitor, ...)
#
# Usage: android-prep.sh <basedir> <app-package> [<own extra packages, colon separated>]
#
#  0. unzips each .aar into target/aar/<name>/ (target/aar-test/<name>/) and rewrites what aapt1
#     rejects in AAR resources: aapt2-only syntax (<id name=.../>, format= on android: attrs in
#     styleables) and android: attributes newer than API 29 (android:lStar of androidx.core >= 1.7);
#  1. unzips classes.jar + libs/*.jar of every AAR into target/classes (test AARs: target/test-classes)
#     so kotlinc, javac and surefire all see them; META-INF/services files are concatenated; Java 7
#     class files without stack map frames are marked version 50 (build-support/FramelessClasses.java);
#  2. runs `aapt package` over src/main/res + every AAR's res/ (+ a generated values dir declaring
#     every @+id up front, which aapt1 needs) against framework-res.apk (API 29):
#       - target/generated-sources/r: R.java (static final ids) for the app package and for the
#         own extra packages (same, complete table);
#       - target/R.txt (all symbols) and, for every AAR package, a slim R.java holding only the
#         symbols of that AAR's R.txt (like AGP). AARs without R.txt get a complete R via
#         --extra-packages. (ANDROID_PREP_FULL_R=1: complete R for every AAR package instead.)
#       - target/app.ap_: resources.arsc + compiled res/ + manifest + assets (app and AAR assets);
#  3. writes target/test-classes/com/android/tools/test_config.properties, which Robolectric
#     (binary resources mode) reads: android_merged_manifest, android_resource_apk,
#     android_custom_package.
set -euo pipefail

BASEDIR=$(cd "${1:?basedir}" && pwd)
APP_PACKAGE=${2:?app package}
OWN_EXTRA=${3:-}

T="$BASEDIR/target"
AAR_DIR="$T/aar"
AAR_TEST_DIR="$T/aar-test"
CLASSES="$T/classes"
TEST_CLASSES="$T/test-classes"
GEN="$T/generated-sources/r"
AP="$T/app.ap_"
ASSETS="$T/merged-assets"
IDS_RES="$T/aapt1-ids/res"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
RES="$BASEDIR/src/main/res"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-prep: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

# ------------------------------------------------------------------ 0. unzip .aar
unzip_aars() { # <dir with .aar files> <dest root>
  local src=$1 dest=$2 a
  rm -rf "$dest"
  [ -d "$src" ] || return 0
  mkdir -p "$dest"
  for a in "$src"/*.aar; do
    [ -f "$a" ] || continue
    unzip -q -o "$a" -d "$dest/$(basename "$a" .aar)"
  done
}
unzip_aars "$T/aar-files/main" "$AAR_DIR"
unzip_aars "$T/aar-files/test" "$AAR_TEST_DIR"

# aapt2-only syntax found in AGP-built AARs, rewritten for aapt1:
#  * <id name="x"/>                                  -> <item type="id" name="x"/>
#    (aapt1: "Found tag id where item is expected")
#  * <attr format="dimension" name="android:foo"/>   -> <attr name="android:foo"/>   (in declare-styleable)
#    (aapt1: 'Attribute "android:foo" has already been defined')
if [ -d "$AAR_DIR" ]; then
  find "$AAR_DIR" -path '*/res/values*' -name '*.xml' -print0 |
    xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
fi

# android: attributes newer than the API-29 framework-res.apk (e.g. android:lStar, API 31, used by
# androidx.core >= 1.7.0 in declare-styleable ColorStateListItem) make aapt1 fail:
#   "In <declare-styleable> ColorStateListItem, unable to find attribute android:lStar".
# For each such NAME found in AAR resources:
#   <attr name="android:NAME"/> in a declare-styleable -> <attr name="android_NAME"/>, an app attr declared
#       once below (so R.styleable.X_android_NAME, which the AAR code uses, still exists);
#   android:NAME="..." XML attributes and <item name="android:NAME">..</item> style items are dropped.
COMPAT_RES="$T/aapt1-compat/res"
rm -rf "$T/aapt1-compat"; mkdir -p "$COMPAT_RES/values"
unknown_attrs=()
if [ -d "$AAR_DIR" ]; then
  "$AAPT" dump resources "$FRAMEWORK" | grep -o 'android:attr/[A-Za-z0-9_]*' | sed 's#^android:attr/##' | sort -u > "$T/aapt1-compat/framework-attrs.txt"
  mapfile -t unknown_attrs < <(
    find "$AAR_DIR" -mindepth 2 -maxdepth 2 -type d -name res -print0 |
      xargs -0 -r grep -rhoE '(name="android:[A-Za-z0-9_]+"|[[:space:]]android:[A-Za-z0-9_]+=)' --include='*.xml' |
      sed -E 's#^name="android:##; s#"$##; s#^[[:space:]]*android:##; s#=$##' | sort -u |
      comm -23 - "$T/aapt1-compat/framework-attrs.txt")
fi
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for a in "${unknown_attrs[@]}"; do
    echo "  <attr name=\"android_$a\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"
  done
  echo '</resources>'
} > "$COMPAT_RES/values/attrs.xml"
if ((${#unknown_attrs[@]})); then
  echo "android-prep: android attributes unknown to $(basename "$FRAMEWORK") rewritten/dropped in AAR res: ${unknown_attrs[*]}" >&2
  sed_args=()
  for a in "${unknown_attrs[@]}"; do
    sed_args+=(-e "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\"/>#g"
               -e "s#<item name=\"android:$a\">[^<]*</item>##g"
               -e "s#[[:space:]]android:$a=\"[^\"]*\"##g")
  done
  find "$AAR_DIR" -mindepth 3 -path "$AAR_DIR/*/res/*" -name '*.xml' -print0 | xargs -0 -r sed -i -E "${sed_args[@]}"
fi

# ------------------------------------------------------------------ 1. classes
unzip_jars() { # <aar root> <dest>
  local root=$1 dest=$2 d j e svc
  [ -d "$root" ] || return 0
  mkdir -p "$dest"
  svc=$(mktemp -d)
  for d in "$root"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -d "$dest"
      # META-INF/services/* of several jars must be concatenated, not overwritten
      for e in $(unzip -Z1 "$j" 2>/dev/null | grep '^META-INF/services/[^/]\+$' || true); do
        mkdir -p "$svc/META-INF/services"
        unzip -p "$j" "$e" >> "$svc/$e"
        echo >> "$svc/$e"
      done
    done
  done
  if [ -d "$svc/META-INF/services" ]; then cp -f "$svc"/META-INF/services/* "$dest/META-INF/services/"; fi
  rm -rf "$svc"
  rm -f "$dest"/module-info.class "$dest"/META-INF/*.SF "$dest"/META-INF/*.RSA "$dest"/META-INF/*.DSA "$dest"/META-INF/MANIFEST.MF
}
unzip_jars "$AAR_DIR" "$CLASSES"
# Java 7 class files that lack stack map frames (Umeng, Tencent IM, ...) fail the JVM verifier: see the tool
java "$BASEDIR/build-support/FramelessClasses.java" "$CLASSES"
unzip_jars "$AAR_TEST_DIR" "$TEST_CLASSES"

# ------------------------------------------------------------------ 2. aapt
rm -rf "$ASSETS" "$GEN" "$T/aapt1-ids"
mkdir -p "$ASSETS" "$GEN" "$IDS_RES/values"

aar_package() { # <aar dir> -> package attribute of its AndroidManifest.xml
  [ -f "$1/AndroidManifest.xml" ] || return 0
  tr '\n' ' ' < "$1/AndroidManifest.xml" | grep -o '<manifest[^>]*' | grep -o '[[:space:]]package="[^"]*"' |
    head -1 | sed 's/.*package="\([^"]*\)"/\1/' || true
}

res_args=(-S "$RES")
full_r_pkgs=()
declare -A rtxt_of=()   # package -> R.txt files of the AARs with that package
if [ -d "$AAR_DIR" ]; then
  for d in "$AAR_DIR"/*/; do
    d=${d%/}
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    if [ -d "$d/assets" ]; then cp -R "$d/assets/." "$ASSETS/"; fi
    p=$(aar_package "$d")
    if [ -z "$p" ] || [ "$p" = "$APP_PACKAGE" ]; then continue; fi
    if [ -n "${ANDROID_PREP_FULL_R:-}" ]; then
      full_r_pkgs+=("$p")
    elif [ ! -f "$d/R.txt" ]; then
      # no R.txt (old/resource-less AAR): complete R, but only if its classes use <package>.R
      uses_r=$( [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -a -c "${p//.//}/R\\$" || true)
      if [ "${uses_r:-0}" -gt 0 ]; then full_r_pkgs+=("$p"); fi
    elif [ -s "$d/R.txt" ]; then
      rtxt_of[$p]="${rtxt_of[$p]:-} $d/R.txt"
    fi
  done
fi
if [ -d "$BASEDIR/src/main/assets" ]; then cp -R "$BASEDIR/src/main/assets/." "$ASSETS/"; fi

# aapt1 resolves "@id/foo" only if foo exists already (values, or an "@+id/foo" it has processed
# before); aapt2 collects all @+id of a file first, and some AARs rely on that (pictureselector:
# "No resource found that matches the given name (at '...' with value '@id/ps_tv_selected_word')").
# An id pinned in public.xml must also be defined in values. So: declare every @+id of the app's and
# the AARs' res/ up front, in one more (lowest-priority) resource dir.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for ((i = 1; i < ${#res_args[@]}; i += 2)); do
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' --include='*.xml' "${res_args[i]}" || true
  done |
    sed 's#^@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$IDS_RES/values/ids.xml"
# The view ids of the project's two R$id.java tables keep their values: pin each one (javac leaves
# those files out, as they share the binary name of aapt's R$id).
find "$BASEDIR/src/main/java" -name 'R$id.java' -print0 |
  xargs -0 -r grep -hoE 'int [A-Za-z0-9_]+ = (0x[0-9a-fA-F]+|[0-9]+)' |
  perl -ne 'my ($n, $v) = /int (\w+) = (\S+)/; printf "%s 0x%08x\n", $n, $v =~ /^0x/ ? hex($v) : $v' | sort -u |
  awk 'BEGIN { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" }
       { printf "  <item type=\"id\" name=\"%s\"/>\n  <public type=\"id\" name=\"%s\" id=\"%s\"/>\n", $1, $1, $2 }
       END { print "</resources>" }' > "$IDS_RES/values/pinned_ids.xml"
res_args+=(-S "$IDS_RES" -S "$COMPAT_RES")

if [ -n "$OWN_EXTRA" ]; then IFS=: read -r -a own <<< "$OWN_EXTRA"; full_r_pkgs+=("${own[@]}"); fi
extra=$( ((${#full_r_pkgs[@]})) && printf '%s\n' "${full_r_pkgs[@]}" | sort -u | paste -sd: - || true)

aapt_args=(package -f -m --auto-add-overlay
  -M "$MANIFEST" "${res_args[@]}" -A "$ASSETS"
  -I "$FRAMEWORK" -J "$GEN" -F "$AP"
  --output-text-symbols "$T")
if [ -n "$extra" ]; then aapt_args+=(--extra-packages "$extra"); fi
if [ -n "${ANDROID_PREP_VERBOSE:-}" ]; then echo "android-prep: $AAPT ${aapt_args[*]}" >&2; fi
"$AAPT" "${aapt_args[@]}"
# ~85% of aapt's R.java is javadoc of styleable attributes: drop it (kotlinc and javac parse less)
find "$GEN" -name R.java -print0 | xargs -0 -r perl -0pi -e 's#/\*\*.*?\*/\s*##gs'

# slim R classes for AAR packages: the AAR's R.txt symbols, with the values of the final table
for p in "${!rtxt_of[@]}"; do
  out="$GEN/${p//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3; jt[k] = $1; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    {
      k = $2 " " $3
      if (k in seen) next
      seen[k] = 1
      if (!(k in val)) { missing++; next }
      if (!($2 in tseen)) { tseen[$2] = 1; types[++nt] = $2 }
      body[$2] = body[$2] "        public static final " jt[k] " " $3 " = " val[k] ";\n"
    }
    END {
      printf "package %s;\n\n/** Generated by android-prep.sh from the AAR R.txt. */\npublic final class R {\n    private R() {}\n", pkg
      for (i = 1; i <= nt; i++) printf "    public static final class %s {\n        private %s() {}\n%s    }\n", types[i], types[i], body[types[i]]
      print "}"
      if (missing) printf "android-prep: %s: %d symbols of its R.txt are not in the resource table (left out of its R)\n", pkg, missing > "/dev/stderr"
    }' "$T/R.txt" ${rtxt_of[$p]} > "$out"
done

# ------------------------------------------------------------------ 3. Robolectric
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$AP
android_custom_package=$APP_PACKAGE
EOF
