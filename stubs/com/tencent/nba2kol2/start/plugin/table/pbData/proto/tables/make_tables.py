#!/usr/bin/env python3
"""Encodes tables.txt into the plug-in's table files (xresloader_datablocks: one data_block per record)."""
import collections, os, subprocess, sys

here = os.path.dirname(os.path.abspath(__file__))
proto_dir = os.path.dirname(here)
out_dir = os.path.join(here, '../../../../../../../../../../001_app/src/main/assets/bin')
proto_of = {'JoystickMapping': 'CKeyMapping.proto', 'KeyboardMapping': 'CKeyMapping.proto'}

def varint(n):
    out = bytearray()
    while True:
        b = n & 0x7F
        n >>= 7
        out.append(b | (0x80 if n else 0))
        if not n:
            return bytes(out)

files = collections.OrderedDict()
for line in open(os.path.join(here, 'tables.txt')):
    line = line.strip()
    if not line or line.startswith('#'):
        continue
    name, message, fields = line.split(' ', 2)
    record = subprocess.run(['protoc', '-I', proto_dir, '--encode=nba2kol2.' + message,
                             proto_of.get(message, 'VirtualController.proto')],
                            input=fields.encode(), capture_output=True, check=True).stdout
    files.setdefault(name, bytearray()).extend(b'\x0a' + varint(len(record)) + record)
os.makedirs(out_dir, exist_ok=True)
for name, data in files.items():
    open(os.path.join(out_dir, name + '.bin'), 'wb').write(bytes(data))
    print(name, len(data), file=sys.stderr)
