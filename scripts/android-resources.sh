#!/bin/bash
# Runs at generate-sources (pom.xml): unpacks the AARs that Maven resolved, puts their classes on the
# compile (or, for test-only AARs, the test) classpath, and has aapt build R.java and the resource apk
# that Robolectric reads.
set -e
target=target
rm -rf "$target/aars" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
app_aars=":$(cat "$target/app-aars.txt"):"
res_args=()
packages=()
for aar in $(tr ':' ' ' < "$target/all-aars.txt"); do
    dir="$target/aars/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    classes="$target/test-classes"
    if [[ "$app_aars" == *":$aar:"* ]]; then
        classes="$target/classes"
        [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
echo "android_resource_apk=$(pwd)/$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
