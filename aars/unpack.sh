#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar into target/unpacked/NAME (its classes.jar,
# res/ and AndroidManifest.xml) and merges every classes.jar into target/aar-classes.jar.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf unpacked merged && mkdir -p unpacked merged
for aar in aar/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "unpacked/$name" && (cd "unpacked/$name" && jar xf "../../$aar")
    (cd merged && jar xf "../unpacked/$name/classes.jar")
done
rm -rf merged/META-INF
jar cf aar-classes.jar -C merged .
