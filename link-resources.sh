#!/usr/bin/env bash
# Links src/main/res into target/resources.ap_ with the ids that R.java names, and puts the
# classes of androidx.test:monitor (an AAR, left off the class path by Maven) into target/.
# Usage: link-resources.sh LOCAL_MAVEN_REPOSITORY
set -euo pipefail
repo=$1
mkdir -p target/res
awk '/static final class/ { type = $5 } /static int/ { name = $4; if (type == "style") gsub(/_/, ".", name);
    sub(/;/, "", $6); print "com.dorvetor.app:" type "/" name " = " $6 }' \
    src/main/java/com/dorvetor/app/R.java > target/stable-ids.txt
aapt2 compile --dir src/main/res -o target/res/compiled.zip
aapt2 link -I "$repo/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar" \
    --manifest src/main/AndroidManifest.xml --stable-ids target/stable-ids.txt \
    -o target/resources.ap_ target/res/compiled.zip
unzip -o -q -p "$repo/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar > target/androidx-test-monitor.jar
