#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks each AAR's classes.jar into target/classes, links src/main/res with every
# AAR's and stub's res using Debian's aapt (R.java with final ids + a resource apk), and writes the Robolectric
# config (com/android/tools/test_config.properties) that points at them.
# Argument: the build directory (Maven's project.build.directory; target by default).
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
build=$(realpath -m "${1:-target}")
out=$build/aapt
rm -rf $out/aarx $out/gen $out/test-config && mkdir -p $out/aarx $out/gen $out/test-config/com/android/tools $build/classes
for f in $out/aars/*.aar; do
  n=$(basename "$f" .aar); mkdir -p $out/aarx/$n
  (cd $out/aarx/$n && unzip -qo "$f")
  if [ -f $out/aarx/$n/classes.jar ]; then (cd $build/classes && unzip -qo "$out/aarx/$n/classes.jar"); fi
done
extra=$(for d in $out/aarx/*; do [ -s $d/R.txt ] && grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2 || true; done | sort -u | paste -sd:)
res=(-S src/main/res)
for d in stubs/*/res; do [ -d "$d" ] && res+=(-S "$d"); done
for d in $out/aarx/*/res; do [ -d "$d" ] && res+=(-S "$d"); done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $out/gen -F $out/resources.ap_
cat > $out/test-config/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.pellator.tygj
EOT
