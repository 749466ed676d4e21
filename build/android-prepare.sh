#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, or
# target/test-libs for the test-only androidx.test AARs), then runs Debian's aapt over
# src/main/res and every AAR's res/: R.java for the app and each library package, and the
# resource apk Robolectric loads.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
command -v aapt >/dev/null && [ -f "$framework" ] || {
  echo "aapt or $framework missing: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$target/classes" "$target/test-libs" "$target/generated-sources/r"
res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  out="$target/classes"
  case "$name" in androidx.test.*) out="$target/test-libs" ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qq -o "$jar" -x "META-INF/*" -d "$out" || [ $? -eq 11 ]; }
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.apk"
