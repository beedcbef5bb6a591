#!/usr/bin/env bash
# Stand-in for the serial cable to the motor/weight/energy board or robot arm: a linked pair of
# pseudo-terminals made by Debian's socat. The app opens APP_END; a test or simulator plays the
# board on BOARD_END.
#   stubs/board-link.sh [APP_END [BOARD_END]]   start (idempotent)
#   stubs/board-link.sh stop                    stop it
# APP_END defaults to /dev/ttyS99 so SerialPortFinder lists it among the /dev/ttyS* serial devices;
# BOARD_END defaults to /tmp/dalmelia-board. Both may also be set as environment variables.
set -euo pipefail

PIDFILE=${PIDFILE:-/tmp/dalmelia-board-link.pid}
LOG=${LOG:-/tmp/dalmelia-board-link.log}

running() { [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; }

if [ "${1:-}" = stop ]; then
    if running; then
        kill "$(cat "$PIDFILE")"
        echo "board link stopped (pid $(cat "$PIDFILE"))"
    else
        echo "board link not running"
    fi
    rm -f "$PIDFILE"
    exit 0
fi

APP_END=${1:-${APP_END:-/dev/ttyS99}}
BOARD_END=${2:-${BOARD_END:-/tmp/dalmelia-board}}

if running; then
    echo "board link already running (pid $(cat "$PIDFILE")): see $LOG"
    exit 0
fi

if ! command -v socat >/dev/null; then
    apt-get install -y socat || { apt-get update && apt-get install -y socat; }
fi

for p in "$APP_END" "$BOARD_END"; do
    # a stale link from an earlier run is replaced; anything else (a real device) is left alone
    if [ -L "$p" ]; then rm -f "$p"
    elif [ -e "$p" ]; then echo "$p exists and is not a link; not touching it" >&2; exit 1; fi
done
socat -d -d "pty,raw,echo=0,link=$APP_END" "pty,raw,echo=0,link=$BOARD_END" >"$LOG" 2>&1 &
echo $! >"$PIDFILE"

for _ in $(seq 50); do
    [ -e "$APP_END" ] && [ -e "$BOARD_END" ] && break
    running || { cat "$LOG" >&2; rm -f "$PIDFILE"; exit 1; }
    sleep 0.1
done
if [ ! -e "$APP_END" ] || [ ! -e "$BOARD_END" ]; then
    echo "socat links did not appear; see $LOG" >&2
    kill "$(cat "$PIDFILE")" 2>/dev/null || true
    rm -f "$PIDFILE"
    exit 1
fi
echo "app end:   $APP_END -> $(readlink "$APP_END")"
echo "board end: $BOARD_END -> $(readlink "$BOARD_END")"
echo "socat pid $(cat "$PIDFILE") (stop with: $0 stop)"
