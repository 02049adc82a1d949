#!/usr/bin/env bash
# Developer check: compiles the build's file set (src/main/java and stubs/, less the pom's excludes),
# plus any extra files or folders given, with javac into a private folder, with its own R from aapt,
# so that several people can check at once without touching target/classes.
# Needs one `mvn -q generate-sources` first (unpacked AARs, class path file).
# Usage: build/check.sh [extra .java files or folders to include though excluded...]
set -uo pipefail
cd "$(dirname "$0")/.."
T=target
out=$(mktemp -d /tmp/check.XXXXXX); mkdir -p "$out/r"
trap 'rm -rf "$out"' EXIT
mapfile -t res_args < "$T/aapt-res-args.txt"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res \
  "${res_args[@]}" --extra-packages "$(cat $T/aapt-packages.txt)" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" || exit 1
sed -n 's|^ *<exclude>\(.*\)</exclude>$|src/main/java/\1|p' pom.xml | sort > "$out/excluded"
{ find src/main/java -name '*.java' | sort | comm -23 - "$out/excluded"
  find stubs "$out/r" -name '*.java' 2>/dev/null
  for x in "$@"; do find "$x" -name '*.java'; done; } | sort -u > "$out/files"
lombok=$(tr ':' '\n' < "$T/classpath.txt" | grep '/lombok-' | head -n 1)
javac -d "$out/classes" -cp "$(cat $T/classpath.txt):$T/aar-classes" -sourcepath "$out/none" \
  -processorpath "$lombok" -encoding UTF-8 -Xmaxerrs 100000 -nowarn ${JAVAC_EXTRA:-} --release 17 @"$out/files" 2>&1
rc=$?
echo "check: $(wc -l < "$out/files") files, javac exit $rc"
exit $rc
