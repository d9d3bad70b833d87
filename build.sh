#!/usr/bin/env bash
# One command from a clean checkout: Debian's aapt, unzip and framework-res if missing, then the Maven build and tests.
set -euo pipefail
cd "$(dirname "$0")"
bash scripts/setup.sh
exec mvn -B -ntp test "$@"
