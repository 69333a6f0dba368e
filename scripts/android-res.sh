#!/usr/bin/env bash
# Does what the Android Gradle plugin did for the build: puts the classes of the unpacked AARs
# (copied to target/aar, see pom.xml) on the class path, links the resources with aapt into target/app.ap_
# (read by Robolectric) and writes R for the app, every module package and every AAR package,
# with ButterKnife's R2 beside each module's R.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/generated-sources/r
modules="com.brivara.cmmall.app com.valdenex.core com.valdenex.common com.valdenex.citypicker com.calravo.home
 com.calravo.mine com.calravo.shoppingcart com.calravo.shoppingmall com.calravo.data com.calravo.location com.calravo.jpush"
mkdir -p target/classes "$out"
res=() packages=()
for file in target/aar/*.aar; do
    aar=${file%.aar}/
    [ -d "$aar" ] || (mkdir -p "$aar" && cd "$aar" && jar xf "../$(basename "$file")")
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && (cd target/classes && jar xf "../../$jar")
    done
    # The old support library is there for ARouter's classes only: its attributes clash with androidx.core's.
    case "$aar" in *support-*) continue ;; esac
    [ -d "$aar"res ] && res+=(-S "$aar"res)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)")
done
rm -f target/classes/META-INF/MANIFEST.MF
extra=$(echo $modules "${packages[@]}" | tr ' ' ':')
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    $( [ -d src/main/assets ] && echo -A src/main/assets ) \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -J "$out" -F target/app.ap_
for m in $modules; do
    d="$out/${m//.//}"
    sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
