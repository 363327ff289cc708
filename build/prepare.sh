#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aars, runs aapt to make the
# R classes and the resource APK, and writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
base=$1
target=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  sudo=""; [ "$(id -u)" = 0 ] || sudo=sudo
  $sudo apt-get update -q && $sudo apt-get install -y -q aapt android-framework-res
fi

mkdir -p "$target/classes" "$target/aar-classes" "$target/test-libs" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  outs=("$target/classes" "$target/aar-classes")
  case "$name" in androidx.test*) outs=("$target/test-libs") ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    for out in "${outs[@]}"; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

main="$base/src/main"
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${res_args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/launcher.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/launcher.ap_
android_custom_package=com.launcher.o.plus
PROPS
