#!/usr/bin/env bash
# ./start.sh JOB: boots the example host app under Robolectric with the stand-in server, presses JOB's button,
# prints what is on screen and what the server got, and writes target/JOB.png. ./start.sh alone lists the jobs.
set -euo pipefail
cd "$(dirname "$0")"
bash scripts/setup.sh
job=${1:-}
exec mvn -B -ntp test -Dtest=ExampleStart -Djob="$job" \
  -Dshot="$PWD/app/target/${job:-jobs}.png" -DtrimStackTrace=true
