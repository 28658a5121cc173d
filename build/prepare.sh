#!/bin/bash
# Build step run by Maven (exec-maven-plugin, generate-sources):
# 1. unpacks each AAR that maven-dependency-plugin copied to target/aars/<scope>/,
#    putting its classes.jar (and libs/*.jar) on the class path: target/classes,
#    or target/test-classes for test-scoped AARs;
# 2. runs Debian's aapt over src/main/res and every AAR's res, writing R.java for
#    com.zaldalin.jm, com.lj.im, com.lj.common and each AAR package that has resources,
#    and target/resources.ap_ that Robolectric reads.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
ex="$target/aar"
mkdir -p "$ex" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

ressrc=()
pkgs="com.lj.im:com.lj.common"
for scopedir in "$target"/aars/*/; do
  scope="$(basename "$scopedir")"
  dest="$target/classes"
  [ "$scope" = test ] && dest="$target/test-classes"
  for aar in "$scopedir"*.aar; do
    [ -e "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    dir="$ex/$name"
    stamp="$dir/.unpacked-$scope"
    if [ ! -e "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && { unzip -q -o "$jar" -d "$dest" -x "META-INF/*" || [ $? -eq 11 ]; }
      done
      touch "$stamp"
    fi
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      ressrc+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
      [ -n "$p" ] && case ":$pkgs:" in *":$p:"*) ;; *) pkgs="$pkgs:$p";; esac
    fi
  done
done

rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${ressrc[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" \
  --extra-packages "$pkgs" \
  -F "$target/resources.ap_"
