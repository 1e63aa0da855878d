#!/bin/bash
# Unpacks each AAR (classes.jar into the class output) and links the app's resources with every AAR's res/ through Debian's aapt: writes the R classes
# of the app and of each library package, a resource APK, and Robolectric's test_config.
set -e
AAR_DIR=$1 R_DIR=$2 TARGET=$3 FRAMEWORK=$4 CLASSES=$5
RES_ARGS=() PKGS=()
mkdir -p "$CLASSES"
for aar in "$AAR_DIR"/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$CLASSES"
  # Debian's aapt knows <item type="id">, not the newer <id> tag
  [ -d "$d/res/values" ] && sed -i -E 's|<id name="([^"]*)"[^/]*/>|<item type="id" name="\1"/>|g' "$d"/res/values/*.xml
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
mkdir -p "$R_DIR"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$R_DIR" -F "$TARGET/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
CONF="$TARGET/robolectric-config/com/android/tools"
mkdir -p "$CONF"
cat > "$CONF/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.android.launcher3
PROPS
