#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
#
#  1. explodes every AAR that maven-dependency-plugin:copy-dependencies put in
#       target/aar-files/main  (compile/runtime AARs)  -> target/aar/main/<groupId.artifactId>/
#       target/aar-files/test  (test-only AARs)        -> target/aar/test/<groupId.artifactId>/
#  2. merges the classes.jar (+ libs/*.jar) of the main AARs into target/classes, so that
#     javac (compile + testCompile) and surefire see them; test AAR classes go to
#     target/aar-test-classes (added by surefire's additionalClasspathElements)
#  3. runs ONE aapt (v1) invocation over src/main/res + every AAR res/ folder, writing
#       target/generated-sources/r/**/R.java  (com.quadenia + one R per library package)
#       target/android/resources.ap_           (binary resources for Robolectric)
#     and copies the manifest/assets next to it for Robolectric's test_config.properties.
#
# usage: android-resources.sh <project basedir> <project build directory>
# needs: bash, unzip, aapt, /usr/share/android-framework-res/framework-res.apk
#        (Debian: apt-get install -y aapt android-framework-res unzip)
set -euo pipefail

base=$(cd "$1" && pwd)
out=$2
framework_res=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
app_res=$base/src/main/res
app_assets=$base/src/main/assets

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "ERROR: '$tool' not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$framework_res" ] || { echo "ERROR: $framework_res missing (apt-get install android-framework-res)" >&2; exit 1; }

aar_dir=$out/aar
rm -rf "$aar_dir" "$out/generated-sources/r" "$out/android" "$out/aar-test-classes"
mkdir -p "$aar_dir" "$out/generated-sources/r" "$out/android/assets" "$out/classes" "$out/aar-test-classes"

# 1. explode AARs ---------------------------------------------------------------------------
shopt -s nullglob
for kind in main test; do
  for f in "$out/aar-files/$kind"/*.aar; do
    d=$aar_dir/$kind/$(basename "$f" .aar)
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
  done
done

# 2. library classes ------------------------------------------------------------------------
for j in "$aar_dir"/main/*/classes.jar "$aar_dir"/main/*/libs/*.jar; do
  unzip -q -o "$j" -d "$out/classes"
done
for j in "$aar_dir"/test/*/classes.jar "$aar_dir"/test/*/libs/*.jar; do
  unzip -q -o "$j" -d "$out/aar-test-classes"
done

# 3. aapt -----------------------------------------------------------------------------------
# -S order = overlay precedence (first wins): app res first, then the libraries (sorted, stable).
res_args=(-S "$app_res")
extra_pkgs=()
mapfile -t libs < <(printf '%s\n' "$aar_dir"/main/* | LC_ALL=C sort)
for d in "${libs[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # An R class is only needed for libraries that have resource symbols (non-empty R.txt).
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then
    extra_pkgs+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${extra_pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)
# Optional explicit list (colon separated) instead of "every AAR with a non-empty R.txt".
extra=${AAPT_EXTRA_PACKAGES:-$extra}

asset_args=()
if [ -d "$app_assets" ]; then
  cp -R "$app_assets"/. "$out/android/assets/"
fi
for a in "$aar_dir"/main/*/assets; do cp -R "$a"/. "$out/android/assets/"; done
if [ -n "$(ls -A "$out/android/assets")" ]; then asset_args=(-A "$out/android/assets"); fi

cmd=(aapt package -f -m --auto-add-overlay
     -M "$manifest"
     "${res_args[@]}"
     "${asset_args[@]}"
     -I "$framework_res"
     -J "$out/generated-sources/r"
     --extra-packages "$extra"
     --output-text-symbols "$out/android"
     -F "$out/android/resources.ap_")
printf '%q ' "${cmd[@]}" > "$out/android/aapt-command.txt"; echo >> "$out/android/aapt-command.txt"
if ! "${cmd[@]}" > "$out/android/aapt.log" 2>&1; then
  cat "$out/android/aapt.log" >&2
  echo "ERROR: aapt failed; command: $(cat "$out/android/aapt-command.txt")" >&2
  exit 1
fi
cp "$manifest" "$out/android/AndroidManifest.xml"
