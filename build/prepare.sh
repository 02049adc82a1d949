#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the unpacked AARs' classes on the class path,
# jetifies the libraries built on the old support library, and has Debian's aapt make R and the
# binary resources that Robolectric reads.
# Usage: prepare.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK_RES=$1
SUPPORT_BASED="rxlifecycle-components"

mkdir -p "$T/aars" "$T/aar-classes" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for aar in "$T"/aar-files/*.aar; do
  dir="$T/aars/$(basename "$aar" .aar)"
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
done
for lib in $SUPPORT_BASED; do
  jar="$T/aars/$lib/classes.jar"
  if [ -f "$jar" ] && [ ! -f "$jar.jetified" ]; then
    java -cp "$T/jetifier/*" build/Jetify.java "$jar" "$jar.tmp"
    mv "$jar.tmp" "$jar" && touch "$jar.jetified"
  fi
done

res_args=()
packages=()
for dir in "$T"/aars/*/; do
  dir=${dir%/}
  if [ ! -f "$dir/.unzipped" ]; then
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/aar-classes"
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/aar-classes"; done
    touch "$dir/.unzipped"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

cp -r "$T/aar-classes/." "$T/classes/"

# the app's own modules that import an R of their own package
packages+=(cn.beldaria.common cn.beldaria.familytreeview com.vellebex.android.socialsdk)
extra=$(IFS=:; echo "${packages[*]}")
printf '%s\n' "${res_args[@]}" > "$T/aapt-res-args.txt"
echo "$extra" > "$T/aapt-packages.txt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" -F "$T/familytree.ap_"

top=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$top/$T/familytree.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=cn.beldaria.familytree
PROPS

# stand-in for the app's native library (stubs/native), built for this machine
mkdir -p "$T/native"
gcc -shared -fPIC -o "$T/native/libencrypt.so" stubs/native/encrypt.c
