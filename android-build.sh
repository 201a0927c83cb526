#!/bin/sh
# Unpacks the AAR dependencies onto the class path and runs aapt for R and the resources apk
# that Robolectric reads. Called by pom.xml in generate-sources: android-build.sh TARGET FRAMEWORK_APK
set -e
target=$1
framework=$2
base=$(pwd)
unpack() { # $1 folder of .aar files, $2 class output folder
    [ -d "$1" ] || return 0
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        dir="${aar%.aar}"
        rm -rf "$dir"; mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$2" && jar xf "$jar")
        done
        rm -rf "$2/META-INF"
    done
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

res="-S $base/src/main/res -S $base/stubs/res"
packages=com.company.basesdk
for dir in "$target"/aar/*/; do
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    if [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    fi
done
[ -f "$base/stubs/packages" ] && packages="$packages:$(tr '\n' ':' < "$base/stubs/packages" | sed 's/:$//')"
assets=""
[ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"
mkdir -p "$target/android/gen" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -J "$target/android/gen" -M "$base/src/main/AndroidManifest.xml" \
    $res $assets --extra-packages "$packages" -I "$framework" -F "$target/android/resources.ap_"
rm -f "$target/android/gen/com/dalvotix/freshdelivery/Manifest.java" # the app holds its own Manifest class
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.dalvotix.freshdelivery
PROPS
