#!/bin/bash
# The start: builds, then runs AppActivity under Robolectric with the backend stand-in and makes
# the game script's calls given as arguments, e.g.: bash src/test/start.sh login "addCashBean 50 3 note"
set -e
cd "$(dirname "$0")/../.."
mvn -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test.classpath > /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:$(cat target/test.classpath)" org.cocos2dx.javascript.StartGame "$@"
