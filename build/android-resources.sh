#!/usr/bin/env bash
# In-build step (exec-maven-plugin, generate-sources): puts every AAR's classes on the class path
# (unpacked into target/classes, test-only AARs into target/test-classes) and compiles the Android
# resources with Debian's aapt into R classes, a resource apk and Robolectric's test_config.properties.
# Arguments: base directory, build directory, app package, extra app packages (colon-separated).
set -euo pipefail
base="$1"; target="$2"; app_package="$3"; extra_packages="${4:-}"
framework="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "aapt or $framework missing: apt-get install aapt android-framework-res" >&2
  exit 1
fi
android="$target/android"
gen="$target/generated-sources/aapt"
testcfg="$target/generated-test-resources/android/com/android/tools"
rm -rf "$android/aars" "$gen" "$testcfg"
mkdir -p "$android/aars" "$gen" "$testcfg" "$target/classes" "$target/test-classes" "$target/no-implicit-sources"

read_cp() { [ -f "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }
main_aars=$(read_cp "$android/aar-main.cp")
all_aars=$(read_cp "$android/aar-all.cp")

res_dirs=(-S "$base/src/main/res")
packages=()
tools="$android/tools"
for aar in $all_aars; do
  name=$(basename "$aar" .aar)
  dir="$android/aars/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  dest="$target/classes"
  if ! grep -qxF "$aar" <<<"$main_aars"; then dest="$target/test-classes"; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    if unzip -p "$jar" '*.class' 2>/dev/null | grep -c 'android/support/' >/dev/null; then
      java -cp "$tools/asm.jar:$tools/asm-commons.jar" "$base/build/Jetify.java" "$jar" "$jar.jetified"
      mv "$jar.jetified" "$jar"
    fi
    unzip -qo "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -type d -name 'values*' -print0 | xargs -0 -r -I{} find {} -name '*.xml' -print0 \
      | xargs -0 -r perl -pi -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g; s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/<id name="([^"]*)"><\/id>/<item type="id" name="$1"\/>/g'
    find "$dir/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
    res_dirs+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

# Plain jars written against the support library (Glide 3, EventBus, AMap): their rewritten
# copies go into target/classes, which comes first on every class path.
for jar in $(tr ':' '\n' < "$android/jar-main.cp" | grep '\.jar$' || true); do
  if unzip -p "$jar" '*.class' 2>/dev/null | grep -c 'android/support/' >/dev/null; then
    java -cp "$tools/asm.jar:$tools/asm-commons.jar" "$base/build/Jetify.java" "$jar" "$android/$(basename "$jar")"
    unzip -qo "$android/$(basename "$jar")" -d "$target/classes" -x 'META-INF/*' >/dev/null 2>&1
  fi
done

extra=$( (tr ':' '\n' <<<"$extra_packages"; printf '%s\n' "${packages[@]}") | grep -v "^$app_package\$" | grep -v '^$' | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_dirs[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$android/resources.ap_"

cat > "$testcfg/test_config.properties" <<CFG
android_resource_apk=$android/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=$app_package
CFG
echo "android-resources: $(find "$gen" -name R.java | wc -l) R classes from $(( ${#res_dirs[@]} / 2 )) res directories"
