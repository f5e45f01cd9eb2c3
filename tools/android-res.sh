#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources); usage: android-res.sh BASEDIR BUILDDIR
# 1. explodes every AAR that maven-dependency-plugin copied to BUILDDIR/aars and puts its
#    classes.jar (and libs/*.jar) into BUILDDIR/classes, so javac, kotlinc and surefire see them;
# 2. runs aapt over the app's res plus every AAR's res -> R.java for the app package and for
#    every AAR package (--extra-packages), and a binary resource apk that Robolectric loads.
set -euo pipefail
shopt -s nullglob
base=${1:?basedir}
out=${2:?builddir}
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aapt=${AAPT:-aapt}

if ! command -v "$aapt" >/dev/null || [ ! -f "$fw" ]; then
  # on a fresh Debian machine as root (CI), install them; elsewhere say what is missing
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then bash "$base/tools/install-android-tools.sh"; fi
  command -v "$aapt" >/dev/null || { echo "android-res.sh: '$aapt' not found: run tools/install-android-tools.sh (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
  [ -f "$fw" ] || { echo "android-res.sh: $fw not found: apt-get install -y android-framework-res" >&2; exit 1; }
fi

mkdir -p "$out/classes" "$out/generated-sources/r"
res_args=()
pkgs=()
for aar in "$out"/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  # aapt (v1) does not know aapt2's <id name="x"/> shorthand.
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} + 2>/dev/null || true
  # nor a format given again to a framework attr in a styleable (ConstraintLayout).
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} + 2>/dev/null || true
  # nor a percentage written as a <dimen>.
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} + 2>/dev/null || true
  # nor a reference to an id that a layout declares further down (aapt2 allows @id/ there).
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#="@id/#="@+id/#g' {} + 2>/dev/null || true
  # Debian's framework-res is API 29: resources for API 30 and later (Material's dynamic colours
  # name the API 31 system palette) are dropped; the default ones serve.
  find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9]' -exec rm -rf {} + 2>/dev/null || true
  # nor aapt2's <macro> (Material): each @macro/x is replaced by its value and the macros dropped.
  if grep -qs '<macro name=' "$d/res/values/values.xml"; then
    perl -MFile::Find -e 'local $/; open F, "<", $ARGV[0]; my $s = <F>; close F; my %m;
      while ($s =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g) { $m{$1} = $2 }
      find({no_chdir => 1, wanted => sub { return unless /\.xml$/; open my $f, "<", $_; my $c = <$f>; close $f; my $o = $c;
        $c =~ s/^\s*<macro name="[^"]+">[^<]*<\/macro>\n//mg; $c =~ s/\@macro\/([\w.]+)/$m{$1}/g;
        if ($c ne $o) { open $f, ">", $_; print $f $c; close $f } }}, $ARGV[1])' "$d/res/values/values.xml" "$d/res"
  fi
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # an R class for each AAR whose R.txt lists symbols (its code reads its own package's R)
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done

# androidx.core declares <attr name="android:lStar"/> (API 31) in a styleable; Debian's framework-res is
# API 29. A second include, a tiny "android" package holding just lStar at its real id (android.R.attr.lStar
# = 0x01010647), lets aapt resolve it, so R.styleable.ColorStateListItem gets the true framework id.
# It also gives android:foregroundServiceType (0x01010599) the camera and microphone flags of API 30,
# which the manifest names; the shim is included first, so its definition of that attr wins.
shim=$out/aapt-shim
mkdir -p "$shim/res/values"
printf '%s\n' '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$shim/AndroidManifest.xml"
printf '%s\n' '<resources>' '  <attr name="lStar" format="float"/>' '  <public type="attr" name="lStar" id="0x01010647"/>' \
  '  <attr name="foregroundServiceType"><flag name="dataSync" value="0x01"/><flag name="location" value="0x08"/>' \
  '    <flag name="camera" value="0x40"/><flag name="microphone" value="0x80"/></attr>' \
  '  <public type="attr" name="foregroundServiceType" id="0x01010599"/>' '</resources>' > "$shim/res/values/attrs.xml"
"$aapt" package -f -x -M "$shim/AndroidManifest.xml" -S "$shim/res" -F "$shim/android-shim.apk"

# the app's own code imports R from these packages too: one res/ folder serves them all
pkgs+=(com.didi.sdk.business.core.dispatch com.didi.sdk.business.core.home com.didi.sdk.business.core.hotmap
  com.didi.sdk.business.core.modesettings com.didi.sdk.business.core.orderselector com.didi.sdk.business.core.sfc
  com.didi.sdk.business.core.statedetection com.didi.sdk.foundation.map com.didi.sdk.foundation.net
  com.didi.sdk.foundation.permission com.didi.sdk.foundation.push com.didi.sdk.keyreport com.didi.sdk.tools.widgets
  com.kf.universal.pay.onecar com.sdk.address)
pkgs+=(com.didi.sdk.foundation.qrscan)
pkgs+=(com.didi.safety.onesdk)
extra=$(IFS=:; echo "${pkgs[*]}")
# App res first: with several -S the first one wins, the rest are overlays (--auto-add-overlay).
"$aapt" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I "$shim/android-shim.apk" -I "$fw" \
  -J "$out/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$out/app-resources.ap_" \
  2> >(grep -v '^ResourceType W .*\(entry count inconsistent\|beyond type entryCount\)' >&2)
