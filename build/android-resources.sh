#!/usr/bin/env bash
# Lays the served AARs out for a plain Maven build, the way Android's own build would:
# their classes (classes.jar and libs/*.jar) go into the class path, their res/ and the app's
# src/main/res are compiled by aapt into R.java (one R for each library package) and a resource
# .ap_ file, and Robolectric is told where the manifest and resources are.
# Called by pom.xml in generate-sources, after dependency:copy-dependencies filled target/aars.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
package=com.renrilin.wallpaper
extra=com.tormevik.toolwidgets

rm -rf "$target/aar-unpacked" "$target/generated-sources/r" "$target/classes/META-INF/services" \
       "$target/test-classes/META-INF/services"
mkdir -p "$target/aar-unpacked" "$target/generated-sources/r" "$target/classes" \
         "$target/test-classes/com/android/tools"

res_args=()
for aar in "$target"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-unpacked/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  # An AAR that main code depends on goes into target/classes, a test-only one into test-classes.
  if [ -e "$target/aars/main/$name.aar" ]; then out="$target/classes"; else out="$target/test-classes"; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -e "$jar" ] || continue
    unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
    # Service files of the same name (both SensorsData modules register one) are joined.
    for service in $(unzip -Z1 "$jar" 'META-INF/services/*' 2>/dev/null | grep -v '/$'); do
      mkdir -p "$out/META-INF/services"
      { unzip -p "$jar" "$service"; echo; } >> "$out/$service"
    done
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && extra="$extra:$pkg"
  if [ -d "$dir/res" ]; then
    # aapt 1 does not read three things the androidx values files hold: <id name=…/>, a format
    # on an android: attr inside a styleable, and android:lStar (newer than the framework-res
    # here). lStar becomes a local attr named android_lStar, so that the field androidx.core
    # reads (R.styleable.ColorStateListItem_android_lStar) still exists.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#android:lStar#android_lStar#g' {} +
    grep -rl --include='*.xml' 'attr name="android_lStar"/>' "$dir/res" \
      | xargs -r sed -i -E '0,/<declare-styleable/s#(<declare-styleable)#<attr name="android_lStar" format="float"/>\n    \1#' || true
    res_args+=(-S "$dir/res")
  fi
done

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$package
PROPS
