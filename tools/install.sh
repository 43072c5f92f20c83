#!/usr/bin/env bash
# Installs Debian's aapt and the Android framework resources that the build makes R against.
set -e
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update && apt-get install -y aapt android-framework-res
fi
