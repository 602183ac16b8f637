#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
# target/classes (test-only androidx.test ones to target/test-aar-classes), then Debian's aapt
# builds the app's R classes and resource package from src/main/res, the AARs' res and the assets.
# The two fonts in typefaces/ are copies of Debian's DejaVu fonts (fonts-dejavu-core), made here.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$target/.." && pwd)
rm -rf "$target/aar-unpacked" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r"
res_args=() packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-unpacked/$name"
  mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  out="$target/classes"
  case "$name" in androidx.test.*) out="$target/test-aar-classes" ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  [ "$out" = "$target/classes" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
assets="$target/assets"
rm -rf "$assets" && cp -r "$base/src/main/assets" "$assets" && mkdir -p "$assets/typefaces"
cp /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf "$assets/typefaces/fontstar0.ttf"
cp /usr/share/fonts/truetype/dejavu/DejaVuSerif-Bold.ttf "$assets/typefaces/fontstar1.ttf"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$assets" \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/MagicOverlay.ap_"
