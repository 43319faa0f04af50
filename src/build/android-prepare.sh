#!/bin/bash
# Puts the classes of every AAR dependency into target/classes and makes R (for the app and the
# AARs' packages) plus the resource file Robolectric reads, with Debian's aapt.
# Usage: android-prepare.sh <basedir> <build directory> <framework-res.apk>
set -e
base="$1"; target="$2"; framework="$3"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar"
res_args=(); packages=()
for aar in "$target"/aars/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -1)" ]; then
        # Debian's aapt v1 reads neither <id name=".."/> nor attributes newer than its framework.
        find "$dir/res" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
            -e '/name="android:lStar"/d' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=()
if [ ${#packages[@]} -gt 0 ]; then
    extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${res_args[@]}" -I "$framework" -J "$target/generated-sources/r" "${extra[@]}" -F "$target/resources.ap_"
