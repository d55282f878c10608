#!/usr/bin/env bash
# The Android steps of the Maven build (called from pom.xml in generate-sources, argument: target dir):
#  1. unpacks each AAR that maven-dependency-plugin copied to target/aars and puts its classes.jar and
#     libs/*.jar (and each plain jar there) into target/classes, so they are on every class path;
#  2. compiles src/main/res and each AAR's res/ with aapt2 and links them against Debian's framework-res.apk
#     into target/res.apk, with an R class for the app and for every library package, compiled into
#     target/classes;
#  3. writes com/android/tools/test_config.properties, through which Robolectric finds the resources;
#  4. builds the native stand-in libitime (stubs/itime) into target/native.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aars
unpacked=$target/aar
classes=$target/classes
reszips=$target/res-zips
gen=$target/generated-sources/r
mkdir -p "$unpacked" "$classes" "$reszips" "$target/test-classes/com/android/tools"

packages=com.briverex.ticker
libzips=()
for f in "$aars"/*.aar "$aars"/*.jar; do
    name=$(basename "$f")
    name=${name%.*}
    dir=$unpacked/$name
    if [ ! -e "$dir/.done" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        if [[ $f == *.aar ]]; then
            unzip -q -o "$f" -d "$dir"
        else
            cp "$f" "$dir/classes.jar"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$classes"
            unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true
        done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # android:lStar (API 31, androidx.core 1.7+) is unknown to the API 29 framework: left out here.
            grep -rl 'android:lStar' "$dir/res" | xargs -r sed -i '/android:lStar/d' || true
            aapt2 compile --dir "$dir/res" -o "$reszips/$name.zip"
        fi
        touch "$dir/.done"
    fi
    if [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    fi
    [ -f "$reszips/$name.zip" ] && libzips+=(-R "$reszips/$name.zip")
done

appzip=()
if [ -d "$root/src/main/res" ]; then
    rm -f "$reszips/app.zip"
    aapt2 compile --dir "$root/src/main/res" -o "$reszips/app.zip"
    appzip=(-R "$reszips/app.zip")
fi

rm -rf "$gen"
mkdir -p "$gen"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt2 link -o "$target/res.apk" -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
    "${libzips[@]}" "${appzip[@]}" "${assets[@]}" --auto-add-overlay --java "$gen" --extra-packages "$packages"

# core's colour-list inflater reads the left-out android:lStar index: it gets the app-namespace lStar's.
for r in $(grep -rl 'int ColorStateListItem_lStar=' "$gen"); do
    grep -q 'ColorStateListItem_android_lStar=' "$r" ||
        sed -i 's/^\( *public static final int ColorStateListItem_\)lStar=\([0-9]*\);/&\n\1android_lStar=\2;/' "$r"
done

# Compile the R classes only when they changed.
sum=$(cat $(find "$gen" -name R.java | sort) | md5sum | cut -d' ' -f1)
if [ "$(cat "$target/r.md5" 2>/dev/null)" != "$sum" ]; then
    javac -nowarn -encoding UTF-8 -d "$classes" $(find "$gen" -name R.java)
    # Classes compiled before hold the old ids inlined: have the Java compiler start over.
    rm -rf "$target/maven-status"
    echo "$sum" > "$target/r.md5"
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/res.apk
android_merged_assets=$root/src/main/assets
android_custom_package=com.example.countdown
PROPS

# The native stand-in libitime (stubs/itime), on the tests' java.library.path.
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$target/native"
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$target/native/libitime.so" "$root/stubs/itime/itime.c"
