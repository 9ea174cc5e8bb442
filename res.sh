#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes into target/classes and links
# the app's resources with theirs: R classes for the app and each library, and target/resources.ap_.
set -e
cd "$(dirname "$0")"
gen=target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" target/classes
res=() && packages=()
for aar in target/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
