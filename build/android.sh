#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here, run in generate-sources (see pom.xml):
# unpack the AARs onto the class path, AIDL, resources through aapt v1, and the JNI serial library.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r $T/generated-sources/aidl
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/generated-sources/aidl $T/native

# 1. AARs: classes onto the class path (androidx.test:monitor onto the test one), res kept for aapt
res_args=() packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -q -o "$aar" -d "$dir"
  dest=$T/classes
  [[ $name == monitor-* ]] && dest=$T/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  if [ -d "$dir/res" ] && [[ $name != monitor-* ]]; then
    # aapt v1 rejects <id name=".."/> and format= on a redeclared android: attr
    find "$dir/res" -name 'values*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# 2. Resources: the resource apk for Robolectric and each library's R; the app's own R.java and
#    androidx.lifecycle.viewmodel.savedstate.R are checked in (res/values/public.xml pins their ids)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
rm -f $T/generated-sources/r/com/elrerio/vending/fieldtest/R.java \
      $T/generated-sources/r/androidx/lifecycle/viewmodel/savedstate/R.java

# 3. AIDL
find src/main/aidl -name 'I*.aidl' -print0 | xargs -0 -r -n 1 aidl -Isrc/main/aidl -o$T/generated-sources/aidl

# 4. The native serial port library (SerialportSocket's open/close), for this machine
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -O2 -Wall -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  src/main/jni/*.c -o $T/native/libDalmeliaSerialPort.so
